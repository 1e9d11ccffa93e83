/*
 * Configures the Logger library once when the class loads and forwards debug, info and JSON
 * messages to it; output is gated on AppConfig's debug flag at every call.
 */
package com.lanrenor.common.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class LogHelper {

    //默认的TAG名称
    private static String logTag = "XHXNY";

    //是否显示线程信息
    private static boolean debugEnabled = false;
    //保留的方法级数
    private static int methodCount = 0;
    //需要隐藏的方法统计数
    private static int methodOffset = 0;

    static{
        // Runs once per class load, so changing the fields below after that has no effect on the
        // adapter.
        initLogger();
    }

     //初步设置logger参数
    private static void initLogger() {
        // Removes adapters added elsewhere before adding this one, so those earlier adapters stop
        // receiving output.
        Logger.clearLogAdapters();
        PrettyFormatStrategy headerConfig = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(debugEnabled)             //显示线程
                .methodCount(methodCount)              // 保留多少级方法数
                .methodOffset(methodOffset)             // 隐藏内部方法调用到偏移量
                .tag(logTag)             //设置TAG
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(headerConfig) {

            // The flag is read for each message, so AppConfig.init can turn logging off after this
            // class has loaded; before init, logging is on.
            @Override public boolean isLoggable(int priority, String tag) {
                //仅在调试模式下输出日志
                return AppConfig.isDebugMode();
            }
        });

    }

     // 格式化输出
    public static void logFormatted(String log) {
        Logger.json(log);
    }

    public static void logDebug(String content) {
        Logger.d(content);
    }

    public static void logInfo(String content) {
        Logger.i(content, new Object[0]);
    }

}
