package com.lorsavel.shdz.wxapi;

/**
 * Receives the outcome of a WeChat payment started by WeChatPayUtils. Only the exact text
 * "支付成功" means the payment went through; any other text is a failure.
 */
public interface WXPayResultCallback {

    void wxPayResult(String result);
}
