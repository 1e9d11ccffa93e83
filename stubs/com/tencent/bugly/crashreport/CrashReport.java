package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the crash-report cloud service, which can't be reached here: it keeps what the app
 * sets up and reports nothing.
 */
public class CrashReport {

    private static String appId;
    private static UserStrategy strategy;

    /**
     * The debug flag is ignored here, whereas Bugly uses it to turn on its verbose logging.
     */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }

    public static class UserStrategy {

        private final Context context;
        private String appChannel;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }
    }
}
