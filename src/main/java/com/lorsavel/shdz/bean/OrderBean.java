package com.lorsavel.shdz.bean;

/**
 * One row of the customer's order list. status: 0 closed, 1 awaiting payment, 2 awaiting
 * acceptance, 3 accepted, 4 in service, 5 awaiting evaluation, 6 finished, -1 cancelled,
 * -2 refunding, -3 refunded.
 */
public class OrderBean {

    private int id;
    private String hospitalName;
    private String deptName;
    private double totalAmount;
    private long createTime;
    private int status;

    public int getId() {
        return id;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDeptName() {
        return deptName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
