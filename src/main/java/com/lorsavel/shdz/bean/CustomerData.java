/*
 * Carries the customer's mobile, name, sex, avatar URL, pay-password flag and balance. Every field
 * except the balance has a setter, so a screen can edit the profile locally, while the balance
 * comes only from parsed data or a Parcel. Parceling writes the six values in a fixed order, and
 * the Parcel constructor reads them back in that same order.
 */
package com.lorsavel.shdz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The customer's own profile, from the same endpoint as ServerData. Parcelable, so it can be
 * passed to the settings screen. profilePath is the avatar image URL.
 */
public class CustomerData implements Parcelable {

    private String mobile;
    private String name;
    private String sex;
    private String profilePath;
    private boolean hasPayPwd;
    private double accountBalance;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public void setProfilePath(String profilePath) {
        this.profilePath = profilePath;
    }

    public boolean isHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(boolean hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    /**
     * There is no matching setter: the balance is read-only to the rest of the app.
     */
    public double getAccountBalance() {
        return accountBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.profilePath);
        // The boolean is written as one byte, 1 for true and 0 for false, and must be read back
        // with readByte.
        dest.writeByte(this.hasPayPwd ? (byte) 1 : (byte) 0);
        // The double is written last, so the reader must also take it last, after the byte.
        // Reading it as any other type would corrupt the value.
        dest.writeDouble(this.accountBalance);
    }

    public CustomerData() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    protected CustomerData(Parcel in) {
        this.mobile = in.readString();
        this.name = in.readString();
        this.sex = in.readString();
        this.profilePath = in.readString();
        // Any nonzero byte counts as true, so only an exact 0 means the customer has no pay
        // password.
        this.hasPayPwd = in.readByte() != 0;
        this.accountBalance = in.readDouble();
    }

    /**
     * Android finds this CREATOR by its exact name when it unparcels a CustomerData.
     */
    public static final Parcelable.Creator<CustomerData> CREATOR = new Parcelable.Creator<CustomerData>() {
        @Override
        public CustomerData createFromParcel(Parcel source) {
            return new CustomerData(source);
        }

        @Override
        public CustomerData[] newArray(int size) {
            return new CustomerData[size];
        }
    };
}
