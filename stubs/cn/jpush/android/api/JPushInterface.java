/*
 * Stand-in for the JPush SDK, which can't be had here: there is no push service to register
 * with, so init and setDebugMode only keep what they are given. The host plays the push
 * service through deliverMessage, which hands a custom message to the app that called init as
 * the broadcast JPush sends, with JPush's extras.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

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

    /** The push service's side: a custom message with its title, text and extras (a JSON object). */
    public static void deliverMessage(String title, String message, String extras) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
    }
}
