/*
 * Pairs a PayResult with the reward order number it belongs to; accessors only, no logic.
 */
package com.lorsavel.shdz.bean;

public class RewardPayResponce {

    /**
     * Package-private, so classes in this package can read these fields without the getters.
     */
    PayResult paymentResponse;
    String rewardOrderNo;


    public PayResult getPaymentResponse() {
        return paymentResponse;
    }

    public void setPaymentResponse(PayResult paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

    public String getRewardOrderNo() {
        return rewardOrderNo;
    }

    public void setRewardOrderNo(String rewardOrderNo) {
        this.rewardOrderNo = rewardOrderNo;
    }



}
