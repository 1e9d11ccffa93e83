/*
 * Request body for postClock: a formatted clock time plus a status code.
 */
package com.lanrenor.set.net.request;

public class ClockParams {
    private String clockTime;
    private int clockStatus;

    public ClockParams(String clockTime, int clockStatus) {
        this.clockTime = clockTime;
        this.clockStatus = clockStatus;
    }
}
