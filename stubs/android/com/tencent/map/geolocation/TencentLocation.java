/*
 * Stand-in for the Tencent location SDK's fix (see TencentLocationManager): the values from the run's
 * setting.
 */
package com.tencent.map.geolocation;

/**
 * Holds one fix's coordinates, city and city code, set only at construction.
 */
public class TencentLocation {
    public static final int ERROR_OK = 0;
    public static final int ERROR_UNKNOWN = 404;

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String cityCode;

    TencentLocation(double latitude, double longitude, String city, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
