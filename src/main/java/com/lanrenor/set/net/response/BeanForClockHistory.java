/*
 * Read-only row holder with no constructor or setters, so its fields get values only through
 * reflection, such as a JSON deserializer writing private fields; otherwise every getter returns
 * null.
 */
package com.lanrenor.set.net.response;

/**
 * One row of the clock-in history: who clocked in, and the time, date and weekday of the clock-in
 * and of the clock-out (null while the person is still clocked in).
 */
public class BeanForClockHistory {
    private String username;
    private String clockInTime;
    /**
     * Date, time and weekday are separate strings kept exactly as received; nothing here parses or
     * checks them.
     */
    private String clockInDate;
    private String clockInWeek;
    private String clockOutTime;
    private String clockOutDate;
    private String clockOutWeek;

    public String getUsername() {
        return username;
    }

    public String getClockInTime() {
        return clockInTime;
    }

    public String getClockInDate() {
        return clockInDate;
    }

    public String getClockInWeek() {
        return clockInWeek;
    }

    public String getClockOutTime() {
        return clockOutTime;
    }

    public String getClockOutDate() {
        return clockOutDate;
    }

    public String getClockOutWeek() {
        return clockOutWeek;
    }
}
