/*
 * Read-only holder whose private fields have no setters, so they are filled only by reflection
 * such as JSON deserialization.
 */
package com.lanrenor.set.net.response;

/**
 * A member's last reported location; the coordinates come as strings, as the service posted them.
 */
public class BeanForLocation {
    private String username;
    /**
     * Callers must parse these strings themselves; a blank or non-numeric value reaches them
     * unchanged.
     */
    private String longitude;
    private String latitude;
    private String createTime;

    public String getUsername() {
        return username;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getCreateTime() {
        return createTime;
    }
}
