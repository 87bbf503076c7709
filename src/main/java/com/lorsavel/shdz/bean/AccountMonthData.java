/*
 * Carries one month's totals as four double amounts (income, withdraw, expend, recharge) keyed by
 * a month string. Fields are only stored and returned, so no sum or check ties the four amounts
 * together.
 */
package com.lorsavel.shdz.bean;

public class AccountMonthData {
    /**
     * Kept as a String, so its format is whatever the supplier of the data uses; nothing here
     * parses or validates it.
     */
    private String createMonth;
    private double incomeAmount;

    public double getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(double incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public double getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    /**
     * Declared after its accessors; where a field sits in the source has no effect on behaviour.
     */
    private double withdrawAmount;

    private double expendAmount;

    public double getExpendAmount() {
        return expendAmount;
    }

    public void setExpendAmount(double expendAmount) {
        this.expendAmount = expendAmount;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    private double rechargeAmount;

    public String getCreateMonth() {
        return createMonth;
    }

    public void setCreateMonth(String createMonth) {
        this.createMonth = createMonth;
    }
}
