// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), which the Maven registry does not serve.
// No push server is contacted: registration always succeeds at once, on the calling thread, and the
// device id is a random UUID made on first use and kept in the SharedPreferences file
// "PushServiceFactory", so it stays the same for the whole install.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Entry point of the push SDK: init once with a Context, then get the single CloudPushService.
 */
public class PushServiceFactory {

    private static final String PREFS_NAME = "PushServiceFactory";
    private static final String KEY_DEVICE_ID = "deviceId";

    private static Context appContext;
    private static final CloudPushService SERVICE = new LocalPushService();

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    /**
     * Returns the id stored for this install, making and storing one the first time.
     */
    private static synchronized String loadDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        return id;
    }

    private static class LocalPushService implements CloudPushService {

        private String deviceId;

        @Override
        public void register(Context context, CommonCallback callback) {
            if (appContext == null) {
                init(context);
            }
            deviceId = loadDeviceId(appContext);
            if (callback != null) {
                callback.onSuccess("success");
            }
        }

        @Override
        public String getDeviceId() {
            if (deviceId == null && appContext != null) {
                deviceId = loadDeviceId(appContext);
            }
            return deviceId;
        }
    }
}
