/*
 * Holds the figures behind a withdrawal: current balance, a maximum amount, a minimum amount and a
 * threshold, all doubles with plain accessors. This class enforces no rule among them, such as
 * minimum not above maximum.
 */
package com.lorsavel.shdz.bean;

public class ServerWithDraw {



  private double balance;
    private double maxWithDrawAmount;

    /**
     * Kept separate from minWithDrawAmount; nothing here relates the two values.
     */
    private double withdrawThreshold;

    public double getWithdrawThreshold() {
        return withdrawThreshold;
    }

    public void setWithdrawThreshold(double withdrawThreshold) {
        this.withdrawThreshold = withdrawThreshold;
    }

    public double getMinWithDrawAmount() {
        return minWithDrawAmount;
    }

    public void setMinWithDrawAmount(double minWithDrawAmount) {
        this.minWithDrawAmount = minWithDrawAmount;
    }

    private double minWithDrawAmount;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getMaxWithDrawAmount() {
        return maxWithDrawAmount;
    }

    public void setMaxWithDrawAmount(double maxWithDrawAmount) {
        this.maxWithDrawAmount = maxWithDrawAmount;
    }
}
