/*
 * Pairs a PayResult with the recharge order number it belongs to. It has the same shape as
 * RewardPayResponce but a different order field; accessors only.
 */
package com.lorsavel.shdz.bean;

public class rechargePayResponse {

    /**
     * Package-private, so code in this package may read these fields directly.
     */
    PayResult paymentResponse;
    String rechargeOrderNo;


    public PayResult getPaymentResponse() {
        return paymentResponse;
    }

    public void setPaymentResponse(PayResult paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

    public String getRechargeOrderNo() {
        return rechargeOrderNo;
    }

    public void setRechargeOrderNo(String rechargeOrderNo) {
        this.rechargeOrderNo = rechargeOrderNo;
    }



}
