/*
 * Holds process-wide settings in static fields that init overwrites; until init runs,
 * getAppContext returns null and debug mode reads true.
 */
package com.lanrenor.common.util;

import android.content.Context;

public class AppConfig {

    private static Context appContext;

    private static boolean debugMode = true;

    public static void init(Context appContext, boolean debugMode) {
        AppConfig.appContext = appContext;
        AppConfig.debugMode = debugMode;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

}
