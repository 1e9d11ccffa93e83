/*
 * Device type entry, code and name, that can be written to and rebuilt from an Android Parcel
 * through CREATOR.
 */
package com.lanrenor.order.net.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：设备类型数据实体
 */

public class BeanForDeviceType implements Parcelable {

    public int deviceTypeCode;
    public String deviceTypeName;

    /**
     * Reads in the same order writeToParcel writes, int code then name; changing one order without
     * the other swaps or corrupts the fields.
     */
    protected BeanForDeviceType(Parcel in) {
        deviceTypeCode = in.readInt();
        deviceTypeName = in.readString();
    }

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

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceTypeCode);
        dest.writeString(deviceTypeName);
    }
}
