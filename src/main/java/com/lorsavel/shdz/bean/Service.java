package com.lorsavel.shdz.bean;

import java.util.List;

/**
 * A main or extra service offered for a department. needAddress is 1 when the service needs a
 * contact address. A main service includes the extras whose ids are in extraServiceIdList.
 * check and childCheck are local state: chosen by hand, or included by the chosen main service.
 */
public class Service {

    private int id;
    private String name;
    private double price;
    private String description;
    private int needAddress;
    private String checkedIcon;
    private String uncheckedIcon;
    private List<Integer> extraServiceIdList;
    private boolean check;
    private boolean childCheck;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public int isNeedAddress() {
        return needAddress;
    }

    public String getCheckedIcon() {
        return checkedIcon;
    }

    public String getUncheckedIcon() {
        return uncheckedIcon;
    }

    public List<Integer> getExtraServiceIdList() {
        return extraServiceIdList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isChildCheck() {
        return childCheck;
    }

    public void setChildCheck(boolean childCheck) {
        this.childCheck = childCheck;
    }
}
