/*
 * Reads this app's version name and version code from PackageManager, using the application
 * context that AppConfig supplies.
 */
package com.lanrenor.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
    public static Context getContext() {
        return AppConfig.getAppContext();
    }

    public static String getVersionName() {
        PackageManager packageManager = getContext().getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty version name when the package lookup fails.
            return "";
        }
        return packInfo.versionName;
    }

    public static int getVersionCode() {
        PackageManager packageManager = getContext().getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        // Returns -1 when the package info could not be read, so callers can tell failure from a
        // real code.
        if (packInfo != null) {
            return packInfo.versionCode;
        }
        return -1;
    }
}
