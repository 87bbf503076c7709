package com.lorsavel.shdz.bean;

/**
 * One account transaction. It also serves as a month header row (first set, the month as its
 * trade name and the month totals inherited from AccountMonthData), built locally by the list.
 */
public class AccountDetail extends AccountMonthData {

    private String tradeName;
    private boolean first;
    private long createTime;
    /** 1 is income ("+"), 2 is expense ("-"). */
    private int type;
    private double amount;

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }
}
