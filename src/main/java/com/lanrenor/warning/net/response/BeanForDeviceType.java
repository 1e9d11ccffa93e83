/*
 * Represents a device type as a code and a name that can pass between Android components as a
 * Parcelable.
 */
package com.lanrenor.warning.net.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备类型
 */
public class BeanForDeviceType implements Parcelable {

    // 设备类型编码
    public int deviceTypeCode;

    // 设备类型名
    public String deviceTypeName;

    /**
     * Reads the fields in the same order writeToParcel writes them, int then string. Changing one
     * order without the other mixes up the values.
     */
    protected BeanForDeviceType(Parcel in) {
        deviceTypeCode = in.readInt();
        deviceTypeName = in.readString();
    }

    /**
     * Parcel uses CREATOR to rebuild single instances and arrays of this type.
     */
    public static final Creator<BeanForDeviceType> CREATOR = new Creator<BeanForDeviceType>() {
        @Override
        public BeanForDeviceType createFromParcel(Parcel in) {
            return new BeanForDeviceType(in);
        }

        @Override
        public BeanForDeviceType[] newArray(int size) {
            return new BeanForDeviceType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(deviceTypeCode);
        parcel.writeString(deviceTypeName);
    }
}
