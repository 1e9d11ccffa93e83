/*
 * Checks the date, duration and phone-number helpers in DateUtils, DateUtils2 and PhoneUtils by
 * feeding fixed inputs and comparing the exact output strings, spacing included.
 */
package com.lanrenor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Date formatting and the phone-number check that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Test
    public void durationsAreSplitIntoDaysHoursMinutesAndSeconds() {
        // 90061000 ms is 86400000 + 3600000 + 60000 + 1000, one of each unit; with a day present
        // the label has no spaces, while shorter spans use spaced units with a trailing space.
        assertEquals("1天1小时1分钟1秒", DateUtils.formatDuration(90061000L));
        assertEquals("2 分钟 5 秒 ", DateUtils.formatDuration(125000L));
        assertEquals("1 秒 ", DateUtils.formatDuration(1000L));
        // 999 ms rounds down to zero seconds, and a negative span gives the same zero label.
        assertEquals("0 秒 ", DateUtils.formatDuration(999L));
        assertEquals("0 秒 ", DateUtils.formatDuration(-5000L));
    }

    @Test
    public void serverTimesAreShownInTheLocalZone() {
        // The default zone becomes UTC+8 and is put back in finally, so later tests keep their
        // zone even when an assertion here fails.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 03:04 UTC plus eight hours is 11:04 local.
            assertEquals("2020-01-02 11:04", DateUtils.convertIsoDate("2020-01-02T03:04:05Z", "yyyy-MM-dd HH:mm"));
            // a one-digit offset is padded before parsing
            assertEquals("2020-01-02 03:04", DateUtils.convertIsoDate("2020-01-02T03:04:05+8:00", "yyyy-MM-dd HH:mm"));
            assertEquals("2024/02/09", DateUtils.getDateLabel("2024-02-09 10:00:00"));
            // a chart point without its time (the station detail passes "0.0") gets no hour
            assertEquals("", DateUtils.getHourLabel("0.0"));
        } finally {
            TimeZone.setDefault(saved);
        }
        // Months are 1-based here: month 2 of the leap year 2024 has 29 days.
        assertEquals(29, DateUtils.getDaysInMonth(2024, 2));
        assertTrue(DateUtils.isBefore("2024-01-01", "2024-01-02"));
        // isBefore is strict, so equal dates give false.
        assertFalse(DateUtils.isBefore("2024-01-02", "2024-01-02"));
        assertTrue(DateUtils2.isEmptyOrNull("null"));
        assertFalse(DateUtils2.isEmptyOrNull(" "));
    }

    @Test
    public void onlyElevenDigitMobileNumbersPass() {
        assertTrue(PhoneUtils.isPhoneNumber("13800138001"));
        // Only the second digit differs from the passing number, so the check looks at the prefix
        // as well as length and digits.
        assertFalse(PhoneUtils.isPhoneNumber("12800138001"));
        assertFalse(PhoneUtils.isPhoneNumber("1380013800"));
        assertFalse(PhoneUtils.isPhoneNumber("1380013800a"));
        assertFalse(PhoneUtils.isPhoneNumber(null));
    }
}
