package com.lorsavel.shdz.bean;

/**
 * The worker's submitted certification. serverAuth holds the submitted name, id card number and
 * image URLs; errorFields lists the rejected field names separated by "|", e.g. "name|idCard".
 */
public class AuthInfo {

    private ServerData serverAuth;
    private String errorFields;

    public ServerData getServerAuth() {
        return serverAuth;
    }

    public String getErrorFields() {
        return errorFields;
    }
}
