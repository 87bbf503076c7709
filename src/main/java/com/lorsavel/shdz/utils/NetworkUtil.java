package com.lorsavel.shdz.utils;

/**
 * Network helpers. NetStateChangeObserver reports the type of a newly connected network as a
 * {@link NetworkType}.
 */
public class NetworkUtil {

    /**
     * Kind of a connected network.
     */
    public enum NetworkType {
        WIFI,
        MOBILE,
        OTHER
    }
}
