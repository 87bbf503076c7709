package com.lorsavel.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown through the application context, so a toast may outlive the screen that
 * raised it.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
