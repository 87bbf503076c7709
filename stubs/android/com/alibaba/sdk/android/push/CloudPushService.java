// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), which the Maven registry does not serve.
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * The push channel of this device: registration and the id the server uses to address the device.
 */
public interface CloudPushService {

    /**
     * Registers this device with the push service and reports the result to the callback.
     */
    void register(Context context, CommonCallback callback);

    /**
     * The id of this device; valid once register has reported success.
     */
    String getDeviceId();
}
