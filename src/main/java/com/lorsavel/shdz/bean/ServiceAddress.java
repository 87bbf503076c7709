package com.lorsavel.shdz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An extra service of an order with its contact details. Sent in the order-create body (every
 * field is serialised by Gson) and read back in the order detail, where base services carry only
 * the service name. complete is set once the contact details have been entered. Parcelable, so it
 * can be edited on the address screen.
 */
public class ServiceAddress implements Parcelable {

    private int serviceId;
    private String serviceName;
    private double servicePrice;
    private boolean complete;
    private String contactName;
    private String contactMobile;
    private String contactAddress;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.serviceId);
        dest.writeString(this.serviceName);
        dest.writeDouble(this.servicePrice);
        dest.writeByte(this.complete ? (byte) 1 : (byte) 0);
        dest.writeString(this.contactName);
        dest.writeString(this.contactMobile);
        dest.writeString(this.contactAddress);
    }

    public ServiceAddress() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    protected ServiceAddress(Parcel in) {
        this.serviceId = in.readInt();
        this.serviceName = in.readString();
        this.servicePrice = in.readDouble();
        this.complete = in.readByte() != 0;
        this.contactName = in.readString();
        this.contactMobile = in.readString();
        this.contactAddress = in.readString();
    }

    public static final Parcelable.Creator<ServiceAddress> CREATOR = new Parcelable.Creator<ServiceAddress>() {
        @Override
        public ServiceAddress createFromParcel(Parcel source) {
            return new ServiceAddress(source);
        }

        @Override
        public ServiceAddress[] newArray(int size) {
            return new ServiceAddress[size];
        }
    };
}
