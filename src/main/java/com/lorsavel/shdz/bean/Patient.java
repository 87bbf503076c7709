package com.lorsavel.shdz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A family member the customer books for; also the family member shown in an order detail. sex
 * "1" is male. Parcelable, so it can be passed between the patient screens.
 */
public class Patient implements Parcelable {

    private int memberId;
    private String name;
    private String mobile;
    private String idCard;
    private String sex;

    public int getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getSex() {
        return sex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.memberId);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.idCard);
        dest.writeString(this.sex);
    }

    public Patient() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    protected Patient(Parcel in) {
        this.memberId = in.readInt();
        this.name = in.readString();
        this.mobile = in.readString();
        this.idCard = in.readString();
        this.sex = in.readString();
    }

    public static final Parcelable.Creator<Patient> CREATOR = new Parcelable.Creator<Patient>() {
        @Override
        public Patient createFromParcel(Parcel source) {
            return new Patient(source);
        }

        @Override
        public Patient[] newArray(int size) {
            return new Patient[size];
        }
    };
}
