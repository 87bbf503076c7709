/*
 * Holds one order that can be invoiced as read-only fields plus one selection flag, so a list of
 * these can remember which orders the user has ticked.
 */
package com.lorsavel.shdz.bean;

/**
 * One finished order that can be invoiced. check is the local selection state.
 */
public class ServiceBilling {

    private int orderId;
    private double invoiceAmount;
    private long createTime;
    private String hospitalName;
    private String deptName;
    private String orderDesc;
    private boolean check;

    public int getOrderId() {
        return orderId;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * This is the only setter; every other field has just a getter.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
