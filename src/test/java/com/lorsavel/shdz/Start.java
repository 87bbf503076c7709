package com.lorsavel.shdz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): a first launch as a device does it, against the stand-in backend,
 * printing every screen it reaches. Not one of the tests: run it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void firstLaunch() {
        Device.printScreens = true;
        System.out.println("stand-in backend at " + Device.backend().baseUrl());
        Device.launch().click(R.id.ignore);
    }
}
