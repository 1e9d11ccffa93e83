/*
 * Describes one station in a list: code, name, type, status, capacity, power, daily generation,
 * alarm count, irradiance and data time, plus device status counts. All fields are public and are
 * set directly, with no accessors or checks.
 */
package com.lanrenor.station.net.response;

import java.io.Serializable;
import java.util.List;

public class StationMyItemListBean implements Serializable {

    /**
     * A non-static inner class, so building one in code needs an enclosing StationMyItemListBean
     * instance, and each one keeps a reference to that instance.
     */
    public class StationDevicesStatus implements Serializable {
        public String deviceStatusName;
        public String deviceStatus;
        public int deviceStatusNum;
    }

    /**
     * 电站Code
     */
    public int stationCode;

    /**
     * 电站名称
     */
    public String stationName;

    /**
     * 电站类型
     */
    public int stationType;

    /**
     * 电站状态
     */
    public int stationStatus;

    /**
     * 装机容量
     */
    public String stationCapacity;

    /**
     * 当前功率
     */
    public String stationPower;

    /**
     * 日总发电量
     */
    public String dayPower;

    /**
     * 告警数量
     */
    public String alarmNum;

    /**
     * 日辐照度
     */
    public String instantaneous;

    /**
     * 数据时间
     */
    public String dataBeginDate;

    /**
     * 电站故障设备状态数量
     */
    public List<StationDevicesStatus> deviceStatusSummary;
}
