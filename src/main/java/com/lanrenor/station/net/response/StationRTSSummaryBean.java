/*
 * Holds a station summary split into photovoltaic and wind parts: output power, day, month and
 * year generation, unit count, capacity and resource value for each, plus a combined capacity and
 * unit count. Every figure is a public String with no logic, so totals such as stationCapacity and
 * stationUnitCount are stored as sent and never recomputed from the pv and wind parts.
 */
package com.lanrenor.station.net.response;

import java.io.Serializable;

public class StationRTSSummaryBean implements Serializable {

    /**
     * 年发电量
     */
    public String yearGen;
    /**
     * 所有光伏机组的全部功率总和
     */
    public String pvOutputPower;
    /**
     * 所有光伏机组的年电量
     */
    public String pvYearGen;
    /**
     * 所有光伏机组的日电量
     */
    public String pvDayGen;
    /**
     * 所有光伏机组的装机台数
     */
    public String pvStationUnit;
    /**
     * 所有风机机组的全部功率总和
     */
    public String windOutputPower;
    /**
     * 所有风机机组的年电量
     */
    public String windYearGen;
    /**
     * 所有风机机组的日电量
     */
    public String windDayGen;
    /**
     * 所有风机机组的装机台数
     */
    public String windStationUnit;
    /**
     * 所有光伏机组的月电量
     */
    public String pvMonthGen;
    /**
     * 所有风机机组的月电量
     */
    public String windMonthGen;
    /**
     * 所有风机机组的装机总容量
     */
    public String windStationCapacity;
    /**
     * 所有光伏机组的装机总容量
     */
    public String pvStationCapacity;
    /**
     * 风 风速
     */
    public String windResourceValue;
    /**
     * 光 辐照度
     */
    public String pvResourceValue;
    /**
     * 电站内的所有风机机组装机总容量和所有光伏机组的装机总容量的总和
     */
    public String stationCapacity;
    /**
     * 表示装机台数总和：及风机机组的装机台数和光伏机组的装机台数的总和
     */
    public String stationUnitCount;

}
