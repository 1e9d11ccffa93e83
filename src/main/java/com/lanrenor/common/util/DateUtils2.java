/*
 * Static helpers that parse date strings into a Date or epoch milliseconds using a pattern the
 * caller gives to SimpleDateFormat, plus two emptiness checks for strings.
 */
package com.lanrenor.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {

    /**
     * 字符串解析为时间戳
     * */
    public static long parseToMillis(String stringDate, String format) throws ParseException {
        Date date = parseDate(stringDate, format);
        // Text that can't be parsed throws ParseException from parseDate; only a null Date becomes
        // 0.
        if (date == null) {
            return 0;
        }
        return toMillis(date);
    }

    public static Date parseDate(String stringDate, String format) throws ParseException {
        // A new formatter is made on every call, using the default locale and time zone, so it is
        // never shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(stringDate);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * 是否不为空
     * */
    public static boolean isNotEmpty(String date) {
        return !TextUtils.isEmpty(date);
    }

    /**
     * String字符串为空或为null或为"null"
     * */
    public static boolean isEmptyOrNull(String mStr) {
        // Only the exact lowercase "null" counts; "NULL" or " " return false.
        return mStr == null || mStr.equals("") || mStr.equals("null");
    }

}
