/*
 * Checks whether the GPS provider is on and opens the system location settings from a support
 * Fragment or an Activity. Both open methods try the location source settings first, fall back to
 * the general settings if starting fails, and pass the caller's request code either way.
 */
package com.lanrenor.order.gps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * 说明: 定位工具类
 */

public class LocationUtils {

    /**
     * 检测GPS是否打开
     */
    public static boolean isGpsEnabled(Context context) {
        // A null context is reported as GPS off instead of throwing.
        if (context == null) {
            return false;
        }

        LocationManager lm = ((LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE));
        // A null LocationManager also counts as off.
        if (lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }

        return false;
    }

    /**
     * 打开系统位置设置界面—On
     *
     * @param context Fragment
     */
    public static void openLocationSettings(Fragment context, int code) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        try {
            // The result comes back to this fragment's onActivityResult under code.
            context.startActivityForResult(intent, code);
        } catch (Exception e) {
            // Reuses the same intent and request code, so the caller handles the result the same
            // way whichever screen opened.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                // If this also throws, the exception is dropped, nothing opens and the method
                // returns normally.
                context.startActivityForResult(intent, code);
            } catch (Exception e1) {

            }
        }
    }

    /**
     * 打开系统位置设置界面—On
     *
     * @param context Activity
     */
    public static void openLocationSettings(Activity context, int code) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        try {
            // Same order as the Fragment version, but the result goes to this Activity's
            // onActivityResult.
            context.startActivityForResult(intent, code);
        } catch (Exception e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                context.startActivityForResult(intent, code);
            } catch (Exception e1) {

            }
        }
    }

}
