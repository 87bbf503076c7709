package com.lorsavel.shdz.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorsavel.shdz.wxapi.WXPayResultCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Starts a WeChat payment from the parameters the server returned (wxDataMap). When the request
 * cannot be handed to WeChat (for example WeChat is not installed), "支付失败" goes to the
 * registered callback at once.
 */
public class WeChatPayUtils {

    private static WXPayResultCallback callback;

    /**
     * The callback that receives the payment result. Callers register it right after pay4WX,
     * so a failure is delivered through the main thread's queue, after that registration.
     */
    public static void setCallback(WXPayResultCallback resultCallback) {
        callback = resultCallback;
    }

    /**
     * @param data the server's app payment parameters, under WeChat's key names: appid,
     *             partnerid, prepayid, package, noncestr, timestamp and sign
     */
    public static void pay4WX(Context context, Map<String, ?> data) {
        PayReq req = new PayReq();
        req.appId = value(data, "appid");
        req.partnerId = value(data, "partnerid");
        req.prepayId = value(data, "prepayid");
        req.packageValue = value(data, "package");
        req.nonceStr = value(data, "noncestr");
        req.timeStamp = value(data, "timestamp");
        req.sign = value(data, "sign");

        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.wxPayResult("支付失败");
                }
            });
        }
    }

    private static String value(Map<String, ?> data, String key) {
        Object value = data == null ? null : data.get(key);
        if (value instanceof Number) {
            // A number parsed as a double (e.g. a timestamp) is written without exponent or ".0".
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        return value == null ? null : String.valueOf(value);
    }
}
