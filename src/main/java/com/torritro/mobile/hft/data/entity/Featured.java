/*
 * Holds one EntityBean record and a list of ThirdListBean records as plain mutable data with no
 * behaviour of its own. Every getter returns the field exactly as stored and every setter
 * overwrites it without checks, so unset fields keep Java defaults: null for strings and objects,
 * 0 for numbers, false for booleans. The two nested classes carry almost the same fields but are
 * unrelated types, so values move between them only by copying field by field.
 */
package com.torritro.mobile.hft.data.entity;

import java.util.List;

public class Featured {

    /**
     * Stays null until setEntity is called, so callers reading getEntity must allow for null.
     */
    private EntityBean entity;
    /**
     * Stored and handed back by reference, so a caller that adds to or clears the returned list
     * changes this object's contents too; an unset list is null, not empty.
     */
    private List<ThirdListBean> thirdList;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public List<ThirdListBean> getThirdList() {
        return thirdList;
    }

    public void setThirdList(List<ThirdListBean> thirdList) {
        this.thirdList = thirdList;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing Featured instance.
     */
    public static class EntityBean {

        /**
         * Kept as raw text; nothing here parses or checks the date format.
         */
        private String updateDate;
        private String delFlag;
        private String id;
        private String appName;
        private String appType;
        private String appLink;
        private String appResume;
        /**
         * Like isBeforeAutoDown, isShowCornerMark and isHot, this flag is a String rather than a
         * boolean, so its accessor is getIsDesktopShow and any test on it must compare text.
         */
        private String isDesktopShow;
        private String appUseType;
        private String iconName;
        private String isBeforeAutoDown;
        /**
         * A long that reads 0 when never set, unlike updateDate, which reads null.
         */
        private long publishTime;
        private String underFlag;
        private String updateFlag;
        /**
         * A String, so if entries are ever ordered by it the comparison is textual: "10" sorts
         * before "9".
         */
        private String appOrder;
        private String isShowCornerMark;
        private String parentId;
        /**
         * Defaults to 0, so an unset count cannot be told apart from a real zero.
         */
        private int childrenCount;
        private String status;
        private String existTDC;
        private int visitCount;
        private String visitType;
        /**
         * The only boolean field, which is why its getter follows the isX form instead of getX.
         */
        private boolean searchFromPage;
        private String categoryId;
        /**
         * An int, unlike the other is-prefixed fields, which are Strings; it reads 0 when unset.
         */
        private int isPersonal;
        /**
         * keyWord and appResume exist only on this class, not on ThirdListBean.
         */
        private String keyWord;
        private String  isHot;

        /**
         * Returns false when setSearchFromPage was never called.
         */
        public boolean isSearchFromPage() {
            return searchFromPage;
        }

        public void setSearchFromPage(boolean searchFromPage) {
            this.searchFromPage = searchFromPage;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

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

        public String getAppResume() {
            return appResume;
        }

        public void setAppResume(String appResume) {
            this.appResume = appResume;
        }

        public String getIsDesktopShow() {
            return isDesktopShow;
        }

        public void setIsDesktopShow(String isDesktopShow) {
            this.isDesktopShow = isDesktopShow;
        }

        public String getAppUseType() {
            return appUseType;
        }

        public void setAppUseType(String appUseType) {
            this.appUseType = appUseType;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getIsBeforeAutoDown() {
            return isBeforeAutoDown;
        }

        public void setIsBeforeAutoDown(String isBeforeAutoDown) {
            this.isBeforeAutoDown = isBeforeAutoDown;
        }

        /**
         * Returns 0 if setPublishTime was never called.
         */
        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public String getUnderFlag() {
            return underFlag;
        }

        public void setUnderFlag(String underFlag) {
            this.underFlag = underFlag;
        }

        public String getUpdateFlag() {
            return updateFlag;
        }

        public void setUpdateFlag(String updateFlag) {
            this.updateFlag = updateFlag;
        }

        public String getAppOrder() {
            return appOrder;
        }

        public void setAppOrder(String appOrder) {
            this.appOrder = appOrder;
        }

        public String getIsShowCornerMark() {
            return isShowCornerMark;
        }

        public void setIsShowCornerMark(String isShowCornerMark) {
            this.isShowCornerMark = isShowCornerMark;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        /**
         * Returns 0 when never set; a negative value passed to the setter is stored as is.
         */
        public int getChildrenCount() {
            return childrenCount;
        }

        public void setChildrenCount(int childrenCount) {
            this.childrenCount = childrenCount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getExistTDC() {
            return existTDC;
        }

        public void setExistTDC(String existTDC) {
            this.existTDC = existTDC;
        }

        /**
         * Returns 0 until set; no increment helper exists, so callers change it only through
         * setVisitCount.
         */
        public int getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(int visitCount) {
            this.visitCount = visitCount;
        }

        public String getVisitType() {
            return visitType;
        }

        public void setVisitType(String visitType) {
            this.visitType = visitType;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        /**
         * Returns an int, so comparisons use numbers, not the text comparisons the String flags
         * need.
         */
        public int getIsPersonal() {
            return isPersonal;
        }

        public void setIsPersonal(int isPersonal) {
            this.isPersonal = isPersonal;
        }

        /**
         * Returns null unless setKeyWord was called.
         */
        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

    }

    /**
     * Neither nested class overrides equals or hashCode, so two instances with identical field
     * values still compare unequal and count as different keys in hash collections.
     */
    public static class ThirdListBean {

        private String updateDate;
        private String delFlag;
        private String id;
        private String appName;
        private String appType;
        private String appLink;
        private String isDesktopShow;
        private String appUseType;
        private String iconName;
        private String isBeforeAutoDown;
        /**
         * Reads 0 when unset, the same default as EntityBean.publishTime.
         */
        private long publishTime;
        private String underFlag;
        private String updateFlag;
        private String appOrder;
        private String isShowCornerMark;
        private String parentId;
        /**
         * Defaults to 0, indistinguishable from an explicit zero.
         */
        private int childrenCount;
        private String status;
        private String existTDC;
        private int visitCount;
        private String visitType;
        /**
         * Boolean, so its getter is isSearchFromPage; it reads false until set.
         */
        private boolean searchFromPage;
        private String categoryId;
        /**
         * Int-typed, unlike the String flags around it.
         */
        private int isPersonal;
        /**
         * A String, compared as text, null when unset.
         */
        private String  isHot;


        /**
         * Returns false unless setSearchFromPage(true) was called.
         */
        public boolean isSearchFromPage() {
            return searchFromPage;
        }

        public void setSearchFromPage(boolean searchFromPage) {
            this.searchFromPage = searchFromPage;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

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

        public String getIsDesktopShow() {
            return isDesktopShow;
        }

        public void setIsDesktopShow(String isDesktopShow) {
            this.isDesktopShow = isDesktopShow;
        }

        public String getAppUseType() {
            return appUseType;
        }

        public void setAppUseType(String appUseType) {
            this.appUseType = appUseType;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getIsBeforeAutoDown() {
            return isBeforeAutoDown;
        }

        public void setIsBeforeAutoDown(String isBeforeAutoDown) {
            this.isBeforeAutoDown = isBeforeAutoDown;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public String getUnderFlag() {
            return underFlag;
        }

        public void setUnderFlag(String underFlag) {
            this.underFlag = underFlag;
        }

        public String getUpdateFlag() {
            return updateFlag;
        }

        public void setUpdateFlag(String updateFlag) {
            this.updateFlag = updateFlag;
        }

        public String getAppOrder() {
            return appOrder;
        }

        public void setAppOrder(String appOrder) {
            this.appOrder = appOrder;
        }

        public String getIsShowCornerMark() {
            return isShowCornerMark;
        }

        public void setIsShowCornerMark(String isShowCornerMark) {
            this.isShowCornerMark = isShowCornerMark;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        /**
         * Returns 0 if the count was never set.
         */
        public int getChildrenCount() {
            return childrenCount;
        }

        public void setChildrenCount(int childrenCount) {
            this.childrenCount = childrenCount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getExistTDC() {
            return existTDC;
        }

        public void setExistTDC(String existTDC) {
            this.existTDC = existTDC;
        }

        /**
         * Stored as an int with no bounds check on the setter.
         */
        public int getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(int visitCount) {
            this.visitCount = visitCount;
        }

        public String getVisitType() {
            return visitType;
        }

        public void setVisitType(String visitType) {
            this.visitType = visitType;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public int getIsPersonal() {
            return isPersonal;
        }

        public void setIsPersonal(int isPersonal) {
            this.isPersonal = isPersonal;
        }

        /**
         * Returns null until setIsHot is called.
         */
        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }
    }
}
