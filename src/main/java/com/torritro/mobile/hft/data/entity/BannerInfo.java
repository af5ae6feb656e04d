/*
 * Serializable pair of an image URL and the link it points to; both are null until set, and
 * neither is checked.
 */
package com.torritro.mobile.hft.data.entity;

import java.io.Serializable;

public class BannerInfo implements Serializable {

    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
