/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), whose served build loads native
 * code made for Android devices only and so cannot run on the JVM host. It reports one fix from the
 * setting that a run gives, the system property shdz.location = "latitude,longitude,city,cityCode",
 * and a failed fix when no such setting is given. Fixes are delivered on the main looper (the one the
 * app asks for), after the request has returned, as the SDK delivers them.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class TencentLocationManager {

    private static TencentLocationManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return requestSingleFreshLocation(request, listener, Looper.getMainLooper());
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        String setting = System.getProperty("shdz.location", "");
        String[] parts = setting.split(",");
        // The listener is the token, so that removeUpdates drops a fix not yet delivered.
        handler.postAtTime(() -> {
            if (parts.length == 4) {
                listener.onLocationChanged(new TencentLocation(Double.parseDouble(parts[0].trim()),
                        Double.parseDouble(parts[1].trim()), parts[2].trim(), parts[3].trim()), TencentLocation.ERROR_OK, "");
            } else {
                listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "no location setting");
            }
        }, listener, SystemClock.uptimeMillis());
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        handler.removeCallbacksAndMessages(listener);
    }
}
