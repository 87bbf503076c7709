package com.lorsavel.shdz.bean;

import java.util.List;

/**
 * The order part of an order detail. serviceTime is epoch milliseconds. Both service lists hold
 * ServiceAddress items; only extras that need an address carry contact details.
 */
public class ServeOrder {

    private String orderNo;
    private String hospitalName;
    private String deptName;
    private double totalAmount;
    private long serviceTime;
    private String remark;
    private List<ServiceAddress> baseServiceList;
    private List<ServiceAddress> extraServiceList;

    public String getOrderNo() {
        return orderNo;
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

    public long getServiceTime() {
        return serviceTime;
    }

    public String getRemark() {
        return remark;
    }

    public List<ServiceAddress> getBaseServiceList() {
        return baseServiceList;
    }

    public List<ServiceAddress> getExtraServiceList() {
        return extraServiceList;
    }
}
