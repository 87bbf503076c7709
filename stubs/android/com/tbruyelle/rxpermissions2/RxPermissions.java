// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which the Maven registry does not serve.
// request(...) emits, once, whether the platform has already granted ALL the permissions asked for,
// then completes. If any is missing it also asks the platform for the missing ones
// (ActivityCompat.requestPermissions), but does not wait for the answer: it still emits false, and
// a later request sees whatever the user granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Checks runtime permissions for an Activity as an Observable.
 */
public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits true if every permission is granted, false otherwise, then completes. The check is made
     * when the Observable is subscribed.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            }
            return missing.isEmpty();
        });
    }
}
