/*
 * Describes one server's profile, document fields and account figures, and lets the whole record
 * cross Android component boundaries as a Parcelable. writeToParcel writes the sixteen fields in a
 * fixed order, and the Parcel constructor reads them back in exactly that order, so CREATOR
 * rebuilds a copy with the same values. Both lists must change together whenever a field is added,
 * removed or reordered. Every other member is a plain getter or setter.
 */
package com.lorsavel.shdz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerData implements Parcelable {

    private int id;
    private String mobile;
    private String name;
    private String sex;
    private String idCard;
    private int type;
    private String profile;
    /**
     * Money amounts are doubles, written with writeDouble and read with readDouble, so the parcel
     * carries the full double value.
     */
    private double accountBalance;
    private double frozenAmount;
    private int status;
    private String serverCode;

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getHoldingIdCard() {
        return holdingIdCard;
    }

    public void setHoldingIdCard(String holdingIdCard) {
        this.holdingIdCard = holdingIdCard;
    }

    public String getGraduationCertificate() {
        return graduationCertificate;
    }

    public void setGraduationCertificate(String graduationCertificate) {
        this.graduationCertificate = graduationCertificate;
    }

    public String getHealthCertificate() {
        return healthCertificate;
    }

    public void setHealthCertificate(String healthCertificate) {
        this.healthCertificate = healthCertificate;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    /**
     * Declared after their accessors but parcelled after serverCode; parcel order comes from
     * writeToParcel, not from field order.
     */
    private String holdingIdCard;
    private String graduationCertificate;
    private String healthCertificate;
    private int authStatus;

    /**
     * Written as one byte, 1 for true and 0 for false, in place of a boolean write.
     */
    private boolean hasPayPwd;

    public boolean isHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(boolean hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }





    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public double getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must line up with the read at the same position in the Parcel constructor.
        // For example, swapping the mobile and name writes without swapping the reads would put
        // the name into mobile and the mobile into name on every rebuilt object; both are Strings,
        // so no error would show.
        dest.writeInt(this.id);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.idCard);
        dest.writeInt(this.type);
        dest.writeString(this.profile);
        dest.writeDouble(this.accountBalance);
        dest.writeDouble(this.frozenAmount);
        dest.writeInt(this.status);
        // serverCode is written after status even though it is declared last among the first
        // fields; the constructor reads it at the same position.
        dest.writeString(this.serverCode);
        dest.writeString(this.holdingIdCard);
        dest.writeString(this.graduationCertificate);
        dest.writeString(this.healthCertificate);
        dest.writeInt(this.authStatus);
        // Encodes the flag as byte 1 or 0; the constructor turns any non-zero byte back into true.
        dest.writeByte(this.hasPayPwd ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves ints and doubles at 0, hasPayPwd false and every String null until the setters run.
     */
    public ServerData() {
    }

    /**
     * Reads fields in the same order and types that writeToParcel wrote them. Reading one extra
     * value, or one too few, shifts every later field onto the wrong data.
     */
    protected ServerData(Parcel in) {
        this.id = in.readInt();
        this.mobile = in.readString();
        this.name = in.readString();
        this.sex = in.readString();
        this.idCard = in.readString();
        this.type = in.readInt();
        this.profile = in.readString();
        this.accountBalance = in.readDouble();
        this.frozenAmount = in.readDouble();
        this.status = in.readInt();
        this.serverCode = in.readString();
        this.holdingIdCard = in.readString();
        this.graduationCertificate = in.readString();
        this.healthCertificate = in.readString();
        this.authStatus = in.readInt();
        // Any non-zero byte counts as true, matching the 1 written for true.
        this.hasPayPwd = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to unparcel instances. createFromParcel delegates to
     * the Parcel constructor, and newArray gives typed array reads an array of the requested size.
     */
    public static final Parcelable.Creator<ServerData> CREATOR = new Parcelable.Creator<ServerData>() {
        @Override
        public ServerData createFromParcel(Parcel source) {
            return new ServerData(source);
        }

        @Override
        public ServerData[] newArray(int size) {
            // Returns an array whose elements all start as null.
            return new ServerData[size];
        }
    };
}
