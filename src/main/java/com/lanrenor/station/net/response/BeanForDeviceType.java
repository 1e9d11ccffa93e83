/*
 * Carries a device type's numeric code and name across Android components as a Parcelable. The
 * parcel constructor reads the int and then the string, in the same order that writeToParcel
 * writes them; if either side changes order, the values land in the wrong fields.
 */
package com.lanrenor.station.net.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanForDeviceType implements Parcelable {

    public int deviceTypeCode;
    public String deviceTypeName;

    /**
     * Protected, so outside this package only CREATOR or a subclass can build one.
     */
    protected BeanForDeviceType(Parcel in) {
        deviceTypeCode = in.readInt();
        deviceTypeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeInt(deviceTypeCode);
        dest.writeString(deviceTypeName);
    }

    @Override
    public int describeContents() {
        return 0;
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
}
