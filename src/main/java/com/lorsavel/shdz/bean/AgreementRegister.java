package com.lorsavel.shdz.bean;

/**
 * An agreement page (user agreement or privacy policy). content is an HTML string, not a URL.
 */
public class AgreementRegister {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
