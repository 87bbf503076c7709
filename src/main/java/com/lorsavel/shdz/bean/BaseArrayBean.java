package com.lorsavel.shdz.bean;

import java.util.List;

/**
 * The same envelope as BaseObjectBean, for calls whose payload is a JSON array. Gson fills data
 * with an ArrayList, which callers rely on when passing it on as a Parcelable list.
 */
public class BaseArrayBean<T> {

    private int code;
    private String message;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
