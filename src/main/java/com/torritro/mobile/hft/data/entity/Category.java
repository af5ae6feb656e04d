/*
 * Serializable category node whose children are further Category objects, so the tree can be any
 * depth.
 */
package com.torritro.mobile.hft.data.entity;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {

    private String id;
    private String name;
    /**
     * Null until set, so code that walks the tree must check it before iterating.
     */
    private List<Category> childCategotyList;

    public Category() {
    }

    /**
     * Leaves id and the child list null.
     */
    public Category(String name) {
        this.name = name;
    }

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

    public List<Category> getChildCategotyList() {
        return childCategotyList;
    }

    public void setChildCategotyList(List<Category> childCategotyList) {
        this.childCategotyList = childCategotyList;
    }
}
