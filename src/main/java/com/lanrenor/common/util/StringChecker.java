package com.lanrenor.common.util;

public class StringChecker {
    /**
     * 判断两个字符串中是否有任一包含字母e
     *
     * @param lat 纬度字符串
     * @param lng 经度字符串
     * @return 包含时返回true，否则false
     */
    public static boolean containsLetterE(String lat, String lng) {
        // Both arguments must be non-null. Either case counts: String.valueOf(double) writes an
        // exponent as "E" (a missing fix, Double.MIN_VALUE, prints as "4.9E-324").
        return lat.toLowerCase().contains("e") || lng.toLowerCase().contains("e");
    }
}
