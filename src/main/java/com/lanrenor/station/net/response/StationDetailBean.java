/*
 * Carries a station's detail snapshot: status and type; day, month and year generation; capacity
 * and unit count; current power; a time series of resource and output power; alert counts per
 * level; and device status counts. Most figures are strings for the caller to parse. The device
 * status list reuses StationMyItemListBean.StationDevicesStatus, and both lists are reached
 * through accessors whose names differ from the stored fields.
 */
package com.lanrenor.station.net.response;

import java.io.Serializable;
import java.util.List;

public class StationDetailBean implements Serializable {

    /**
     * Static nested, so it can be built without a StationDetailBean. Level and Count are
     * capitalised public ints that default to 0.
     */
    public static class AlertSummaryBean implements Serializable {
        /**
         * 告警等级
         */
        public int Level;
        /**
         * 告警数量
         */
        public int Count;
    }

    /**
     * 电站状态
     */
    private int stationStatus;
    /**
     * 电站类型
     */
    private String stationType;
    /**
     * 日发电总电量
     */
    private String dayPower;
    /**
     * 日资源总量
     */
    private String dayResources;
    /**
     * 设备运行小时数
     */
    private String eqpWorkedHour;
    /**
     * 装机台数
     */
    private String stationUnitCount;
    /**
     * 装机总容量capacity
     */
    private String stationCapacity;
    /**
     * 当前总功率
     */
    private String stationPower;
    /**
     * 月发电总电量
     */
    private String monthPower;
    /**
     * 年发电总电量
     */
    private String yearPower;

    /**
     * Stored as resourceAndOutputPower but reached through getResourcesAndOutputPower, which has
     * an extra "s".
     */
    private List<ResourcesAndOutputPowerBean> resourceAndOutputPower;
    /**
     * 电站编号
     */
    private String stationCode;
    /**
     * 电站名称
     */
    private String stationName;
    /**
     * 工单接受信息数量
     */
    private String workOrderCount;

    /**
     * One entry per alert level with its count; nothing here merges duplicate entries for the same
     * level.
     */
    private List<AlertSummaryBean> alertSummary;

    /**
     * Elements are an inner, non-static class of StationMyItemListBean, so each one holds a
     * reference to an outer instance, and serializing this bean also serializes those outer
     * objects.
     */
    private List<StationMyItemListBean.StationDevicesStatus> deviceStatusSummary;


    /**
     * stationStatus is an int here, while stationType and stationCode are strings, unlike the int
     * versions of those two fields in StationMyItemListBean.
     */
    public int getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(int stationStatus) {
        this.stationStatus = stationStatus;
    }

    /**
     * getIecStArr and setIecStArr read and write deviceStatusSummary. The accessor names do not
     * match the field, so callers must use these names.
     */
    public List<StationMyItemListBean.StationDevicesStatus> getIecStArr() {
        return deviceStatusSummary;
    }

    public void setIecStArr(List<StationMyItemListBean.StationDevicesStatus> deviceStatusSummary) {
        this.deviceStatusSummary = deviceStatusSummary;
    }


    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getDayPower() {
        return dayPower;
    }

    public void setDayPower(String dayPower) {
        this.dayPower = dayPower;
    }

    public String getDayResources() {
        return dayResources;
    }

    public void setDayResources(String dayResources) {
        this.dayResources = dayResources;
    }

    public String getEqpWorkedHour() {
        return eqpWorkedHour;
    }

    public void setEqpWorkedHour(String eqpWorkedHour) {
        this.eqpWorkedHour = eqpWorkedHour;
    }

    public String getStationUnitCount() {
        return stationUnitCount;
    }

    public void setStationUnitCount(String stationUnitCount) {
        this.stationUnitCount = stationUnitCount;
    }

    public String getStationCapacity() {
        return stationCapacity;
    }

    public void setStationCapacity(String stationCapacity) {
        this.stationCapacity = stationCapacity;
    }

    public String getStationPower() {
        return stationPower;
    }

    public void setStationPower(String stationPower) {
        this.stationPower = stationPower;
    }

    public String getMonthPower() {
        return monthPower;
    }

    public void setMonthPower(String monthPower) {
        this.monthPower = monthPower;
    }

    public String getYearPower() {
        return yearPower;
    }

    public void setYearPower(String yearPower) {
        this.yearPower = yearPower;
    }

    /**
     * Returns the live list, not a copy; it is null until set.
     */
    public List<ResourcesAndOutputPowerBean> getResourcesAndOutputPower() {
        return resourceAndOutputPower;
    }

    public void setResourcesAndOutputPower(List<ResourcesAndOutputPowerBean> resourceAndOutputPower) {
        this.resourceAndOutputPower = resourceAndOutputPower;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getWorkOrderCount() {
        return workOrderCount;
    }

    public void setWorkOrderCount(String workOrderCount) {
        this.workOrderCount = workOrderCount;
    }

    public List<AlertSummaryBean> getAlertSummary() {
        return alertSummary;
    }

    public void setAlertSummary(List<AlertSummaryBean> alertSummary) {
        this.alertSummary = alertSummary;
    }

    /**
     * One sample of the series: a resource reading, an output power and a utc timestamp, all kept
     * as strings.
     */
    public static class ResourcesAndOutputPowerBean implements Serializable {
        /**
         * 资源量 瞬时值
         */
        private String instantaneous;
        /**
         * 输出功率
         */
        private String stationPower;
        /**
         * 时间戳
         */
        private String utc;

        public String getUtc() {
            return utc;
        }

        public void setUtc(String utc) {
            this.utc = utc;
        }

        /**
         * getOutputPower and setOutputPower map to this class's stationPower field, which is
         * separate from the outer class's stationPower.
         */
        public String getOutputPower() {
            return stationPower;
        }

        public void setOutputPower(String stationPower) {
            this.stationPower = stationPower;
        }

        /**
         * getResource and setResource map to the field instantaneous.
         */
        public String getResource() {
            return instantaneous;
        }

        public void setResource(String instantaneous) {
            this.instantaneous = instantaneous;
        }
    }
}
