/*
 * Holds one station's monthly history record: identifiers, year and month, generation and
 * utilization figures, loss hours and energy split by cause, and a per-date series of generation
 * against resource. Every measured quantity is kept as a String, so any arithmetic needs the
 * caller to parse it and to cope with null or non-numeric text. The class and its nested
 * GenAndresourceBean both implement Serializable, so the whole record, list included, can go
 * through Java serialization as long as the List implementation can.
 */
package com.lanrenor.station.net.response;

import java.io.Serializable;
import java.util.List;

public class MonthHistoryBean implements Serializable {

    /**
     * 资源类型
     */
    private int fromResourceType;

    /**
     * Free text kept as received; nothing here builds it from the loss fields below.
     */
    private String lossSummary;

    /**
     * 数据开始日期
     */
    private String dateBeginDate;

    /**
     * Loss figures come in hour and energy pairs per cause (plan, limit, equipment fault,
     * electrical fault); each one is set and read on its own, and nothing checks that the pairs
     * agree.
     */
    private String planLostHour;

    private String planLostGen;

    private String limitLostHour;

    private String eqpFaultLostHour;

    private String eqpFaultLostGen;

    private String elecFaultLostHour;

    private String elecFaultLostGen;

    /**
     * 电站编码
     */
    private int stationCode;
    /**
     * 电站名称
     */
    private String stationName;
    /**
     * 电站类型
     */
    private int stationType;
    /**
     * 年
     */
    private int year;
    /**
     * 月
     */
    private int month;
    /**
     * 计划电量达成率
     */
    private String pr;
    /**
     * 综合用上网发电小时数
     */
    private String cpr;
    /**
     * 上网发电量m
     */
    private String eqpGen;
    /**
     * 资源量
     */
    private String resourceValue;
    /**
     * 上网发电小时数h
     */
    private String eqpWorkedHour;
    /**
     * 上网利用小时率
     */
    private String eqpWorkedRate;
    /**
     * 电站利用小时率
     */
    private String stationWorkedRate;
    /**
     * 综合用上网发电量
     */
    private String integratedUsedGenRate;
    /**
     * Overall lost hours and energy; no code here relates them to the per-cause fields above.
     */
    private String lostHour;
    private String lostGen;
    /**
     * 受阻电量
     */
    private String limitLostGen;
    /**
     * Null until set, so iterating over it without a null check can throw NullPointerException.
     */
    private List<GenAndresourceBean> genAndresource;

    /**
     * Int fields such as fromResourceType, stationCode, year and month default to 0 when never
     * set, which cannot be told apart from a real 0.
     */
    public int getFromResourceType() {
        return fromResourceType;
    }

    public void setFromResourceType(int fromResourceType) {
        this.fromResourceType = fromResourceType;
    }

    public String getLossSummary() {
        return lossSummary;
    }

    public void setLossSummary(String lossSummary) {
        this.lossSummary = lossSummary;
    }

    public String getPlanLostHour() {
        return planLostHour;
    }

    public void setPlanLostHour(String planLostHour) {
        this.planLostHour = planLostHour;
    }

    public String getPlanLostGen() {
        return planLostGen;
    }

    public void setPlanLostGen(String planLostGen) {
        this.planLostGen = planLostGen;
    }

    public String getLimitLostHour() {
        return limitLostHour;
    }

    public void setLimitLostHour(String limitLostHour) {
        this.limitLostHour = limitLostHour;
    }

    public String getEqpFaultLostHour() {
        return eqpFaultLostHour;
    }

    public void setEqpFaultLostHour(String eqpFaultLostHour) {
        this.eqpFaultLostHour = eqpFaultLostHour;
    }

    public String getEqpFaultLostGen() {
        return eqpFaultLostGen;
    }

    public void setEqpFaultLostGen(String eqpFaultLostGen) {
        this.eqpFaultLostGen = eqpFaultLostGen;
    }

    public String getElecFaultLostHour() {
        return elecFaultLostHour;
    }

    public void setElecFaultLostHour(String elecFaultLostHour) {
        this.elecFaultLostHour = elecFaultLostHour;
    }

    public String getElecFaultLostGen() {
        return elecFaultLostGen;
    }

    public void setElecFaultLostGen(String elecFaultLostGen) {
        this.elecFaultLostGen = elecFaultLostGen;
    }

    /**
     * Unlike YearHistoryBean, this class has no getDataBeginDate alias, so this is the only
     * accessor for the begin date.
     */
    public String getDateBeginDate() {
        return dateBeginDate;
    }

    public void setDateBeginDate(String dateBeginDate) {
        this.dateBeginDate = dateBeginDate;
    }

    public int getStationCode() {
        return stationCode;
    }

    public void setStationCode(int stationCode) {
        this.stationCode = stationCode;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getStationType() {
        return stationType;
    }

    public void setStationType(int stationType) {
        this.stationType = stationType;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Stored as given with no range check; 0 means either never set or a 0 that was sent.
     */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * Rates such as pr and cpr are strings. Double.parseDouble throws NullPointerException on null
     * and NumberFormatException on empty or non-numeric text, so guard before converting.
     */
    public String getPr() {
        return pr;
    }

    public void setPr(String pr) {
        this.pr = pr;
    }

    public String getCpr() {
        return cpr;
    }

    public void setCpr(String cpr) {
        this.cpr = cpr;
    }

    /**
     * The outer eqpGen is the monthly figure; the per-date values sit in genAndresource, and
     * nothing checks that they add up to it.
     */
    public String getEqpGen() {
        return eqpGen;
    }

    public void setEqpGen(String eqpGen) {
        this.eqpGen = eqpGen;
    }

    public String getResourceValue() {
        return resourceValue;
    }

    public void setResourceValue(String resourceValue) {
        this.resourceValue = resourceValue;
    }

    public String getEqpWorkedHour() {
        return eqpWorkedHour;
    }

    public void setEqpWorkedHour(String eqpWorkedHour) {
        this.eqpWorkedHour = eqpWorkedHour;
    }

    public String getEqpWorkedRate() {
        return eqpWorkedRate;
    }

    public void setEqpWorkedRate(String eqpWorkedRate) {
        this.eqpWorkedRate = eqpWorkedRate;
    }

    public String getStationWorkedRate() {
        return stationWorkedRate;
    }

    public void setStationWorkedRate(String stationWorkedRate) {
        this.stationWorkedRate = stationWorkedRate;
    }

    public String getIntegratedUsedGenRate() {
        return integratedUsedGenRate;
    }

    public void setIntegratedUsedGenRate(String integratedUsedGenRate) {
        this.integratedUsedGenRate = integratedUsedGenRate;
    }

    public String getLostHour() {
        return lostHour;
    }

    public void setLostHour(String lostHour) {
        this.lostHour = lostHour;
    }

    public String getLostGen() {
        return lostGen;
    }

    public void setLostGen(String lostGen) {
        this.lostGen = lostGen;
    }

    public String getLimitLostGen() {
        return limitLostGen;
    }

    public void setLimitLostGen(String limitLostGen) {
        this.limitLostGen = limitLostGen;
    }

    /**
     * Returns the list itself, not a copy, so changes the caller makes alter this bean.
     */
    public List<GenAndresourceBean> getGenAndresource() {
        return genAndresource;
    }

    /**
     * Stores the passed reference, so later changes to that list show up here.
     */
    public void setGenAndresource(List<GenAndresourceBean> genAndresource) {
        this.genAndresource = genAndresource;
    }

    /**
     * One point of the series: a date string with generation and resource values, all kept as
     * strings as received and read through plain accessors.
     */
    public static class GenAndresourceBean implements Serializable {
        /**
         * 日期
         */
        private String date;
        /**
         * 上网电量 万度
         */
        private String eqpGen;
        /**
         * 资源量 万度
         */
        private String resource;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * A per-date value, separate from the outer monthly eqpGen.
         */
        public String getEqpGen() {
            return eqpGen;
        }

        public void setEqpGen(String eqpGen) {
            this.eqpGen = eqpGen;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }
    }
}
