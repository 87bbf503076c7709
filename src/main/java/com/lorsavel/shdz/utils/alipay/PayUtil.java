package com.lorsavel.shdz.utils.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Starts an Alipay payment with the order string signed by the server. The SDK call blocks, so
 * it runs on a worker thread; its outcome reaches the callback on the main thread as a short
 * text, where only "支付成功" means paid.
 */
public class PayUtil {

    /**
     * Receives the text describing how the Alipay payment ended.
     */
    public interface OnResultCallback {
        void onAliPayResult(String result);
    }

    private final Activity activity;
    private OnResultCallback onResultCallback;

    public PayUtil(Activity activity) {
        this.activity = activity;
    }

    public void setOnResultCallback(OnResultCallback onResultCallback) {
        this.onResultCallback = onResultCallback;
    }

    /**
     * @param orderInfo the signed order string (the server's zfbSign)
     */
    public void pay(String orderInfo) {
        new Thread(() -> {
            Map<String, String> answer = new PayTask(activity).payV2(orderInfo, true);
            // Alipay's resultStatus "9000" is the only paid outcome.
            String text = answer != null && TextUtils.equals(answer.get("resultStatus"), "9000")
                    ? "支付成功" : "支付失败";
            activity.runOnUiThread(() -> {
                if (onResultCallback != null) {
                    onResultCallback.onAliPayResult(text);
                }
            });
        }).start();
    }
}
