package com.torritro.mobile.hft.data.entity;

import java.util.List;

/**
 * Pairs one entity with its thirdList. Both stay null until their setters run, and the list is
 * stored as given.
 */
public class Featured {

    private Featured$EntityBean entity;
    private List<Featured$ThirdListBean> thirdList;

    public Featured$EntityBean getEntity() {
        return entity;
    }

    public void setEntity(Featured$EntityBean entity) {
        this.entity = entity;
    }

    public List<Featured$ThirdListBean> getThirdList() {
        return thirdList;
    }

    public void setThirdList(List<Featured$ThirdListBean> thirdList) {
        this.thirdList = thirdList;
    }
}
