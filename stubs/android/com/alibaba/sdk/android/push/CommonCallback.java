// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), which the Maven registry does not serve.
package com.alibaba.sdk.android.push;

/**
 * Result of a push-service call: onSuccess with the service's answer, or onFailed with an error code
 * and message.
 */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
