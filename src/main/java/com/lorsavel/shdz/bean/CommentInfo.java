package com.lorsavel.shdz.bean;

/**
 * One evaluation tag shown in the comment grids, with its local checked state. Built on the
 * client only, never parsed from a response.
 */
public class CommentInfo {

    private String info;
    private boolean check;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
