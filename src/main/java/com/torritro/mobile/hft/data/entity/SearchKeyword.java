/*
 * greenDAO entity that records search keywords, each stored only once.
 */
package com.torritro.mobile.hft.data.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class SearchKeyword {

    /**
     * Pass null when inserting, and the database assigns the next id.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * A unique constraint: inserting a keyword that already exists fails at the database.
     */
    @Unique
    private String keyword;

    public SearchKeyword(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
