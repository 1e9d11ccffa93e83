/*
 * Stand-in for the JPush SDK, which can't be had here: there is no push service to register
 * with, so init and setDebugMode only keep what they are given and nothing is ever delivered.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static Context context;
    private static boolean debugMode;

    private JPushInterface() {
    }

    public static void init(Context context) {
        JPushInterface.context = context;
    }

    public static void setDebugMode(boolean debugMode) {
        JPushInterface.debugMode = debugMode;
    }
}
