/*
 * Serializable department record: a name plus a list of id-and-name category entries, where the
 * list is null until set.
 */
package com.torritro.mobile.hft.data.entity;

import java.io.Serializable;
import java.util.List;

public class DeptType implements Serializable {

    private String deptName;
    private List<DeptCategoryBean> deptCategory;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<DeptCategoryBean> getDeptCategory() {
        return deptCategory;
    }

    public void setDeptCategory(List<DeptCategoryBean> deptCategory) {
        this.deptCategory = deptCategory;
    }

    /**
     * Static nested, so it holds no reference to a DeptType; it must stay Serializable for the
     * parent's list to serialize.
     */
    public static class DeptCategoryBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
