/*
 * Carries one message's id, title, content, creation time and read flag. Only read has a setter,
 * so it is the one field a screen can change after the message is built. Parceling writes the five
 * values in a fixed order, and the Parcel constructor reads them back in that order.
 */
package com.lorsavel.shdz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message of the message list. read is 0 while unread. Parcelable, so it can be passed to the
 * detail screen.
 */
public class New implements Parcelable {

    private int id;
    private String title;
    private String content;
    private long createTime;
    private int read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // createTime is a long and must be read back with readLong. Reading it with readInt would
        // consume too few bytes and shift the read field that follows.
        dest.writeLong(this.createTime);
        dest.writeInt(this.read);
    }

    public New() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    protected New(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.createTime = in.readLong();
        this.read = in.readInt();
    }

    /**
     * Android finds this CREATOR by its exact name when a New is rebuilt from an Intent extra.
     */
    public static final Parcelable.Creator<New> CREATOR = new Parcelable.Creator<New>() {
        @Override
        public New createFromParcel(Parcel source) {
            return new New(source);
        }

        @Override
        public New[] newArray(int size) {
            return new New[size];
        }
    };
}
