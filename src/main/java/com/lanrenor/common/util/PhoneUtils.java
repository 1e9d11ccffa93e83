/*
 * Checks whether a string is an 11-digit mainland mobile number.
 */
package com.lanrenor.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PhoneUtils {

    /**
     * 11位大陆手机号：1开头，第二位3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Null or empty input gives false. For example, "13812345678" matches, while "12812345678"
     * (second digit 2) and "1381234567" (10 digits) do not.
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }
}
