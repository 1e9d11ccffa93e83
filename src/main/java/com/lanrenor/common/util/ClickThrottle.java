/*
 * Provides a static click debouncer shared by all callers. A click counts as repeated only when it
 * has the same id as the last accepted click and arrives within the interval of it; the default
 * interval is 5000 ms.
 */
package com.lanrenor.common.util;

public class ClickThrottle {
    private static long lastClickTime;
    private static long throttleInterval = 5000l;
    private static int lastClickId = -1;

    public static boolean isRepeatedClick(int clickId) {
        return isRepeatedClick(clickId, throttleInterval);
    }

    public static boolean isRepeatedClick(int clickId, long interval) {
        boolean tick = false;
        long now = System.currentTimeMillis();
        long diff = now - lastClickTime;
        // A repeated click does not refresh lastClickTime, so the window runs from the first
        // accepted click. With id 7 at t, t+3000 and t+5200, the results are false, true, false. A
        // click with a different id is always accepted and becomes the new reference.
        if (lastClickId == clickId && lastClickTime > 0 && diff < interval) {
            tick = true;
        } else {
            lastClickTime = now;
            lastClickId = clickId;
        }
        return tick;
    }
}
