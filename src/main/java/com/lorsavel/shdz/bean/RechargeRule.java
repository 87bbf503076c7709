package com.lorsavel.shdz.bean;

/**
 * One recharge option: pay rechargeAmount, get rechargeAmount plus giftAmount. check is the local
 * selection state.
 */
public class RechargeRule {

    private int id;
    private String name;
    private String description;
    private double rechargeAmount;
    private double giftAmount;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public double getGiftAmount() {
        return giftAmount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
