package com.lorsavel.shdz.bean;

/**
 * One order waiting for a worker to accept it. hospitalDistance is in metres; status uses the
 * same codes as OrderBean.
 */
public class WillServiceAcceptOrder {

    private int id;
    private String hospitalName;
    private double totalAmount;
    private int hospitalDistance;
    private long createTime;
    private int status;

    public int getId() {
        return id;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getHospitalDistance() {
        return hospitalDistance;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
