/*
 * Parcelable holder for three string arrays (realTimePower, realCapacity, power), with plain
 * getters and setters. The parcel constructor and writeToParcel must handle the arrays in the same
 * order, realTimePower, realCapacity, power; any mismatch shifts each array into the wrong field.
 */
package com.lanrenor.station.net.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanForStationConfig implements Parcelable {
    /**
     * 总实时功率
     */
    private String[] realTimePower;

    /**
     * 总实时辐照度
     */
    private String[] realCapacity;

    /**
     * 总功率
     */
    private String[] power;

    /**
     * Reads the arrays in write order. A null array written by writeStringArray comes back as null
     * from createStringArray, not as an empty array.
     */
    protected BeanForStationConfig(Parcel in) {
        realTimePower = in.createStringArray();
        realCapacity = in.createStringArray();
        power = in.createStringArray();
    }

    /**
     * Returns the stored array itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public String[] getRealTimePower() {
        return realTimePower;
    }

    public void setRealTimePower(String[] realTimePower) {
        this.realTimePower = realTimePower;
    }

    public String[] getRealCapacity() {
        return realCapacity;
    }

    public void setRealCapacity(String[] realCapacity) {
        this.realCapacity = realCapacity;
    }

    public String[] getPower() {
        return power;
    }

    public void setPower(String[] power) {
        this.power = power;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(realTimePower);
        dest.writeStringArray(realCapacity);
        dest.writeStringArray(power);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BeanForStationConfig> CREATOR = new Creator<BeanForStationConfig>() {
        @Override
        public BeanForStationConfig createFromParcel(Parcel in) {
            return new BeanForStationConfig(in);
        }

        @Override
        public BeanForStationConfig[] newArray(int size) {
            return new BeanForStationConfig[size];
        }
    };
}
