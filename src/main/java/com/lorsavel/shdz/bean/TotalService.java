package com.lorsavel.shdz.bean;

import java.util.List;

/**
 * The services of one department: the main services, the extras, and the notice shown before an
 * order is created.
 */
public class TotalService {

    private List<Service> serviceList;
    private List<Service> extraList;
    private String notice;

    public List<Service> getServiceList() {
        return serviceList;
    }

    public List<Service> getExtraList() {
        return extraList;
    }

    public String getNotice() {
        return notice;
    }
}
