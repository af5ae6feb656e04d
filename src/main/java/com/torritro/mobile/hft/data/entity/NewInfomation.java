/*
 * Serializable bean for one item, with a title, picture, link, source and creation date, all held
 * as strings and null until set.
 */
package com.torritro.mobile.hft.data.entity;

import java.io.Serializable;

public class NewInfomation implements Serializable {

    private String title;
    /**
     * Named imageUrl here, while News uses iconUrl; any reflective mapping keys off these field
     * names.
     */
    private String imageUrl;
    private String viewUrl;
    private String source;
    /**
     * Text; it is not parsed.
     */
    private String createDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
