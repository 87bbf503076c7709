package com.lorsavel.shdz.bean;

/**
 * The common response envelope: a status code, a message and the payload. Callers check the code
 * themselves (200 for most calls, 201 for logins and a few others); data may be null on failure.
 */
public class BaseObjectBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
