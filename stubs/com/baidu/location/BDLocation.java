/*
 * Stand-in for the Baidu location SDK, which can't be had here: one fix as LocationClient
 * reports it, made from an android.location.Location. The location type says where it came
 * from: 61 GPS, 161 network, 62 no fix. A "no fix" carries Double.MIN_VALUE as latitude and
 * longitude, which the app's coordinate check (a letter E in the printed number) turns away.
 */
package com.baidu.location;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    /**
     * Same codes as the Baidu SDK, which names them TypeGpsLocation, TypeNetWorkLocation and
     * TypeCriteriaException and also reports further failure codes that this stub never gives.
     */
    public static final int LOC_TYPE_GPS = 61;
    public static final int LOC_TYPE_NETWORK = 161;
    public static final int LOC_TYPE_NO_FIX = 62;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final String time;

    private BDLocation(int locType, double latitude, double longitude, float radius,
                       float direction, long timeMillis) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }

    static BDLocation fromLocation(Location location, int locType) {
        return new BDLocation(locType, location.getLatitude(), location.getLongitude(),
                location.hasAccuracy() ? location.getAccuracy() : 0f,
                location.hasBearing() ? location.getBearing() : 0f,
                location.getTime());
    }

    static BDLocation noFix() {
        return new BDLocation(LOC_TYPE_NO_FIX, Double.MIN_VALUE, Double.MIN_VALUE, 0f, 0f,
                System.currentTimeMillis());
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Heading in degrees clockwise from north. */
    public float getDirection() {
        return direction;
    }

    public String getTime() {
        return time;
    }
}
