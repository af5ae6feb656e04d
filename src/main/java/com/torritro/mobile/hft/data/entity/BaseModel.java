/*
 * Generic envelope holding a numeric code, a description and a payload.
 */
package com.torritro.mobile.hft.data.entity;

import java.io.Serializable;

/**
 * The whole object serializes only if the T held in data is Serializable too.
 */
public class BaseModel<T> implements Serializable {

    private int code;
    private String desc;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
