/*
 * Plain holder that is filled through setters and read only by reflection; it has no getters.
 */
package com.iflytek.mobilex.plugin.image;

import java.util.Map;

/**
 * One picture as the page receives it: JsonUtil turns the field names into the result's keys.
 */
public class Response {

    private String filePath;

    private long fileSize;

    private long modifyTime;

    /**
     * A raw Map, written out as a JSON object of its entries.
     */
    private Map exifInfo;

    /**
     * Primitive fields left unset are written as 0, while unset String and Map fields are left out
     * entirely, because Gson skips nulls by default.
     */
    private int imageWidth;

    private int imageHeight;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setExifInfo(Map exifInfo) {
        this.exifInfo = exifInfo;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
