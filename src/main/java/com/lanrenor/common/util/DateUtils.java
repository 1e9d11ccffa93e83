/*
 * Provides date-string helpers built on SimpleDateFormat and Calendar. They convert ISO-8601 and
 * pattern-based strings from UTC to the device zone, and format the current time or the start of a
 * period. They also write elapsed time as Chinese day, hour, minute and second text, and extract
 * labels, years, month lengths and date order. Each call creates its own formatter or Calendar, so
 * calls share no state.
 */
package com.lanrenor.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DateUtils {

    /**
     * Builds the parse pattern from what the input holds: a 'T' separator, a fraction dot, a
     * numeric offset or Z. It then reprints the instant with simpleFormat in the device zone. The
     * input must have at least 10 characters, and the first 10 are taken as yyyy-MM-dd.
     */
    public static String convertIsoDate(String isoDate, String simpleFormat) {

        String defaultStr = "yyyy-MM-dd";
        // Only the text after the date is searched for offset signs, because the date's own
        // hyphens would match '-'.
        String local = isoDate.substring(10);

        // Trace: "<date>T10:30:00+8:00" gives local "T10:30:00+08:00" and the pattern
        // yyyy-MM-dd'T'HH:mm:ssXXX. The instant is 02:30 UTC, printed in the device zone.
        if (local.indexOf("+") != -1){
            local = adjustTimezoneOffset(local, "+");
        }

        if (local.indexOf("-") != -1){
            local = adjustTimezoneOffset(local, "-");
        }

        String dateTime = isoDate.substring(0, 10) + local;

        // The first 10 characters hold no T, so only the time part decides whether a literal 'T'
        // is added.
        if (dateTime.indexOf("T") != -1){
            defaultStr += "'T'";
        }

        if (dateTime.indexOf(".") != -1) {
            defaultStr += "HH:mm:ss.SSS";
        } else {
            defaultStr += "HH:mm:ss";
        }

        // A numeric offset is parsed by XXX, which expects the zone hour as two digits; the
        // padding above makes +8:00 fit.
        if (local.indexOf("+") != -1 || local.indexOf("-") != -1) {

            defaultStr += "XXX";
        } else if (local.indexOf("Z") != -1) {
            // A trailing Z is matched as literal text, so the time is read in the formatter's UTC
            // zone set below.
            defaultStr += "'Z'";
        }
        // With a space separator and no zone, the pattern equals one of these two. The string then
        // comes back unparsed and unconverted, and simpleFormat is ignored.
        if ("yyyy-MM-dd HH:mm:ss".equals(defaultStr) || "yyyy-MM-dd HH:mm:ss.SSS".equals(defaultStr)) {
            return dateTime;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(defaultStr);

        // UTC applies only when the input has no parsed offset; an XXX offset takes precedence.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {
            date = dateFormat.parse(dateTime);
        } catch (Exception e) {
            // Unparsable input returns the string with the zone hour already padded, not the exact
            // original.
            return dateTime;
        }

        SimpleDateFormat sf = new SimpleDateFormat(simpleFormat);

        sf.setTimeZone(TimeZone.getDefault());

        // format accepts a Number here and reads it as epoch milliseconds.
        return sf.format(new Long(date.getTime()));
    }

    // Pads a single-digit zone hour, e.g. "+8:00" becomes "+08:00"
    private static String adjustTimezoneOffset(String local, String symbol){
        // Pattern.quote is needed because '+' is a regex quantifier. The text after the sign must
        // contain ':', or zone[1] does not exist and ArrayIndexOutOfBoundsException is thrown.
        String[] localZone = local.split(Pattern.quote(symbol));
        String[] zone = localZone[1].split(":");

        if (zone[0].length() < 2) {
            zone[0] = "0" + zone[0];
            return localZone[0] + symbol + zone[0] + ":" + zone[1];
        } else {
            return local;
        }
    }

    /**
     * A parse failure prints the trace and gives the input back unchanged.
     */
    public static String formatDate(String isoDate, String from, String to) {
        // Parses isoDate as UTC using from, then prints it in the device zone using to. With both
        // patterns yyyy-MM-dd HH:mm:ss on a UTC+8 device, 02:00:00 prints as 10:00:00.
        SimpleDateFormat dateFormat = new SimpleDateFormat(from);

        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = dateFormat.parse(isoDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return isoDate;
        }

        SimpleDateFormat simpleFormat = new SimpleDateFormat(to);
        simpleFormat.setTimeZone(TimeZone.getDefault());

        return simpleFormat.format(new Long(date.getTime()));
    }


    /**
     * Formats the current time in UTC, not in device time.
     */
    public static String getCurrentDate(String str){
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Long(d.getTime()));
    }

    // period: 0 today, 1 this week's Monday, 2 first day of this month
    public static  String getPeriodStart(String basePattern, int period) {
        // Any period other than 1 or 2 behaves like 0. The Calendar runs in the device zone, so
        // the result is local midnight printed in UTC; in UTC+8 that appears as 16:00 of the
        // previous day.
        Calendar cal=Calendar.getInstance();
        if (period != 0) {
            if (period == 1) {
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            } else if (period == 2) {
                cal.setTime(new Date());
                // Day 1 of the month is set here, and the time of day is cleared below for every
                // period.
                cal.set(Calendar.DAY_OF_MONTH, 1);
            }
        }

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);

        long time=cal.getTimeInMillis();
        Date day = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(basePattern);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Long(day.getTime()));
    }

    /**
     * Parses date with pattern in the device zone and returns formatDuration of the span up to
     * now. A parse failure gives an empty string, and a future date gives a negative span.
     */
    public static String getTimeAgo(String date,String pattern){
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date starTime = null;
        try {
            starTime = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Calendar cal = Calendar.getInstance();
        Date endTime = cal.getTime();
        long between = endTime.getTime() - starTime.getTime();


        return formatDuration(between);
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds; 90,061,000 gives 1天1小时1分钟1秒.
     * Less than one second, or a negative span, shows "0 秒".
     */
    public static String formatDuration(long between) {
        // Each unit subtracts the larger units already counted. For 90,061,000 ms: day = 1, hour =
        // 25 - 24 = 1, minute = 1501 - 1440 - 60 = 1, and second = 90061 - 86400 - 3600 - 60 = 1.
        long day=between/(24*60*60*1000);
        long hour=(between/(60*60*1000)-day*24);
        long min=((between/(60*1000))-day*24*60-hour*60);
        long s=(between/1000-day*24*60*60-hour*60*60-min*60);

        String timeAgo = "";
        if (day >= 1) {
            timeAgo = day + "天" + hour + "小时" + min + "分钟" + s + "秒";
        } else if (day < 1 && hour>= 1) {
            timeAgo = hour + "小时" + min + "分钟" + s + "秒";
        } else if (day < 1 && hour< 1 && min >= 1) {
            // Below one hour the text has spaces around the units and a trailing space, unlike the
            // day and hour forms.
            timeAgo = min + " 分钟 " + s + " 秒 ";
        } else if (day < 1 && hour< 1 && min < 1 && s >= 1) {
            timeAgo = s + " 秒 ";
        } else {
            timeAgo = "0 秒 ";
        }
        return timeAgo;
    }

    /**
     * Returns the local hour, plus the minute when it is not zero, of a UTC "...T..:..:..Z" time.
     * In UTC+8, 02:30Z gives 10时30分 and 02:00Z gives 10时.
     */
    public static String getHourLabel(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        Date starTime = null;

        // Using the same pattern on both sides moves the UTC time to device-local wall-clock time
        // while keeping the literal Z. The parse below, in the device zone, then reads that local
        // hour back.
        String localTime = DateUtils.formatDate(date, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'");
        try {
            // If formatDate failed it returned the input unchanged, which fails here too and
            // yields "".
            starTime = format.parse(localTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        int hour = starTime.getHours();
        int minute = starTime.getMinutes();

        if (minute <= 0) {
            return hour + "时";
        } else {
            return hour + "时" + minute + "分";
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the device zone and returns yyyy/MM/dd with month and day
     * zero-padded, so month 5 and day 7 become 05 and 07. Null, empty or unparsable input gives
     * "".
     */
    public static String getDateLabel(String date) {
        if (date == null || date.length() == 0) {
            return "";
        }
        // Looking up the default zone by its own ID yields that same device zone.
        TimeZone timezone = TimeZone.getTimeZone(TimeZone.getDefault().getID());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            sdf.setTimeZone(timezone);
            sdf.parse(date).toString();
            d = sdf.parse(date);
            Calendar c= Calendar.getInstance();
            c.setTime(d);
            // Calendar.MONTH counts from 0, hence the +1.
            String month = (c.get(Calendar.MONTH) + 1) + "";
            if (c.get(Calendar.MONTH) + 1 < 10
                    && c.get(Calendar.MONTH) + 1 > 0) {
                month = "0" + (c.get(Calendar.MONTH) + 1);
            }

            String day = c.get(Calendar.DATE) + "";
            if (c.get(Calendar.DATE) > 0 && c.get(Calendar.DATE) < 10) {
                day = "0" + c.get(Calendar.DATE);
            }

            return c.get(Calendar.YEAR) + "/" + month + "/" + day;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same parse as getDateLabel and returns only the four-digit year. Null, empty or
     * unparsable input gives "".
     */
    public static String getYearOf(String date) {
        if (date == null || date.length() == 0) {
            return "";
        }
        TimeZone timezone = TimeZone.getTimeZone(TimeZone.getDefault().getID());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            sdf.setTimeZone(timezone);
            sdf.parse(date).toString();
            d = sdf.parse(date);
            Calendar c= Calendar.getInstance();
            c.setTime(d);
            return c.get(Calendar.YEAR) + "";
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Compares whole days in the device zone and is true only when the first is strictly earlier,
     * so equal days give false. Both strings must parse; otherwise the trace is printed and the
     * null Date throws NullPointerException in the comparison.
     */
    public static boolean isBefore(String beforeDate, String afterDate) {
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");

        Date beforeDateObj=null;
        Date afterDateObj=null;
        try {
            beforeDateObj = sdf.parse(beforeDate);
            afterDateObj = sdf.parse(afterDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return beforeDateObj.getTime() < afterDateObj.getTime() && beforeDateObj.getTime() < afterDateObj.getTime();
    }


    /**
     * month counts from 1. Month 2 of a leap year gives 29 and month 4 gives 30.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month-1);
        // Setting day 1 keeps the chosen month from spilling over. With today's day 31 and month 4
        // left alone, the date would resolve into May.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // roll changes only the day field and wraps within the month, so day 1 rolled back by one
        // becomes the month's last day.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
