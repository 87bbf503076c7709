/*
 * Stand-in for the Tencent location SDK's request (see TencentLocationManager): the stand-in reports
 * the same fix whatever the level and interval.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }

    public TencentLocationRequest setInterval(long interval) {
        return this;
    }
}
