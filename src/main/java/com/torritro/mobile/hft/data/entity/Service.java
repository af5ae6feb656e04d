/*
 * Serializable two-level listing: a titled section holds Second entries, and each entry pairs an
 * AppInfo with its own list of further AppInfo entries.
 */
package com.torritro.mobile.hft.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Service implements Serializable {

    private String title;
    private List<Second> secondList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Second> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<Second> secondList) {
        this.secondList = secondList;
    }

    public static class Second implements Serializable, Cloneable {

        private AppInfo appInfo;
        private ArrayList<AppInfo> thirdList;

        public AppInfo getAppInfo() {
            return appInfo;
        }

        public void setAppInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
        }

        public ArrayList<AppInfo> getThirdList() {
            return thirdList;
        }

        public void setThirdList(ArrayList<AppInfo> thirdList) {
            this.thirdList = thirdList;
        }

        @Override
        public Object clone() {
            try {
                // Shallow copy: the clone shares the same appInfo and thirdList objects, so a
                // change to their contents shows in both copies.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                // Cannot happen, because the class implements Cloneable; the exception is wrapped
                // so callers need not catch a checked exception.
                throw new AssertionError(e);
            }
        }
    }
}
