package com.lorsavel.shdz.utils;

/**
 * Location holder named by ChooseHospitalActivity, which declares a MyLocation and a
 * MyLocation.LocationResult field but takes its fix from the Tencent location SDK instead.
 * Nothing else of it is used.
 */
public class MyLocation {

    /**
     * Receiver of a location result.
     */
    public interface LocationResult {
    }
}
