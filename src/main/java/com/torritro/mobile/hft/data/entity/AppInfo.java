/*
 * Serializable bean for one app entry. Flags such as isHot and visitType are kept as strings, so
 * callers compare text rather than booleans. thirdList nests further AppInfo entries, which forms
 * a tree with no depth limit. Every field starts null until its setter runs. Because the class is
 * Serializable, a whole tree can travel in an Intent extra.
 */
package com.torritro.mobile.hft.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AppInfo implements Serializable {

    private String id;
    private String appName;
    private String appType;
    private String appLink;
    private String appPackageName;
    /**
     * Kept separately from appPackageName; the class stores both without relating them.
     */
    private String packageName;
    private String appVersion;
    private String iconUrl;
    /**
     * A String, not a boolean: any text may appear here, and it is null when unset.
     */
    private String isHot;
    private String visitType;
    private String appResume;
    /**
     * Declared as a concrete ArrayList, a type that is Serializable, unlike the List interface
     * type.
     */
    private ArrayList<AppInfo> thirdList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getAppResume() {
        return appResume;
    }

    public void setAppResume(String appResume) {
        this.appResume = appResume;
    }

    public ArrayList<AppInfo> getThirdList() {
        return thirdList;
    }

    public void setThirdList(ArrayList<AppInfo> thirdList) {
        this.thirdList = thirdList;
    }
}
