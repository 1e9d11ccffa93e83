/*
 * Represents one warning record from the alarm endpoints and lets it pass between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel move all seventeen fields
 * in one fixed order, so the two must stay in step.
 */
package com.lanrenor.warning.net.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 告警
 */
public class BeanForWarning implements Parcelable {

    // 电站名称
    public String stationName;

    // 电站编码
    public int stationCode;

    // 电站类型
    public int stationType;

    // 告警级别
    public int warningLevel;

    // 开始告警时间
    public String timeOn;

    // 设备类型代码
    public int deviceTypeCode;

    // 设备类型
    public String deviceTypeName;

    // 设备代码
    public String deviceFullCode;

    // 设备名
    public String deviceName;

    // 监测点编码
    public String pointCode;

    // 告警日志ID
    public String warningLogId;

    // 操作ID
    public String operateId;

    // 持续时间
    public String durationTime;

    public String warningCheckDesc;

    // 告警是否已转缺陷或自动工单
    public int isTransferWork;

    // 关联自动工单编号
    public String workOrderId;

    // 告警状态
    public String warningStatus;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field needs one read
     * here and one write there at the same position, or every later field gets the wrong value.
     */
    protected BeanForWarning(Parcel in) {
        stationName = in.readString();
        stationCode = in.readInt();
        stationType = in.readInt();
        warningLevel = in.readInt();
        timeOn = in.readString();
        deviceTypeCode = in.readInt();
        deviceTypeName = in.readString();
        deviceFullCode = in.readString();
        deviceName = in.readString();
        pointCode = in.readString();
        warningLogId = in.readString();
        operateId = in.readString();
        durationTime = in.readString();
        warningCheckDesc = in.readString();
        // isTransferWork is read with readInt, which matches the writeInt on the write side.
        isTransferWork = in.readInt();
        workOrderId = in.readString();
        warningStatus = in.readString();
    }

    /**
     * Parcel uses this static factory to rebuild single instances and arrays.
     */
    public static final Creator<BeanForWarning> CREATOR = new Creator<BeanForWarning>() {
        @Override
        public BeanForWarning createFromParcel(Parcel in) {
            return new BeanForWarning(in);
        }

        @Override
        public BeanForWarning[] newArray(int size) {
            return new BeanForWarning[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings and ints are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order mirrors the Parcel constructor, using writeString for strings and
        // writeInt for ints.
        parcel.writeString(stationName);
        parcel.writeInt(stationCode);
        parcel.writeInt(stationType);
        parcel.writeInt(warningLevel);
        parcel.writeString(timeOn);
        parcel.writeInt(deviceTypeCode);
        parcel.writeString(deviceTypeName);
        parcel.writeString(deviceFullCode);
        parcel.writeString(deviceName);
        parcel.writeString(pointCode);
        parcel.writeString(warningLogId);
        parcel.writeString(operateId);
        parcel.writeString(durationTime);
        parcel.writeString(warningCheckDesc);
        parcel.writeInt(isTransferWork);
        parcel.writeString(workOrderId);
        parcel.writeString(warningStatus);
    }
}
