/*
 * Serializable bean with the same shape as NewInfomation, except that its picture field is
 * iconUrl; all values are strings and are null until set.
 */
package com.torritro.mobile.hft.data.entity;

import java.io.Serializable;

public class News implements Serializable {

    private String title;
    private String iconUrl;
    private String viewUrl;
    private String source;
    /**
     * Held as text; nothing here parses or orders it.
     */
    private String createDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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
