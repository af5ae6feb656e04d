/*
 * Serializable bean of display strings for one record, including a viewUrl to open. Every field is
 * a String, dates included, and none of them is parsed or checked here.
 */
package com.torritro.mobile.hft.data.entity;

import java.io.Serializable;

public class GovernInfo implements Serializable {

    private String title;
    /**
     * A String of text, not an Android Context.
     */
    private String context;
    private String userName;
    private String deptName;
    /**
     * Kept as the text it was given, so any ordering by this field is textual.
     */
    private String updateDate;
    /**
     * Free text; the class defines no set of allowed values.
     */
    private String status;
    private String viewUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
}
