package com.lorsavel.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app, read from its package.
 */
public class AppUtils {

    /** The application label. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The version name (not the version code); empty if the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
