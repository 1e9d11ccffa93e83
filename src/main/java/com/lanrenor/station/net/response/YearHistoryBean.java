/*
 * Holds one station's yearly history record: identifiers and year, generation, plan and
 * utilization rates, loss hours and energy split by cause, and a per-date series of generation
 * against resource. It mirrors MonthHistoryBean but has no month field, adds planGenRate, and has
 * its own nested GenAndresourceBean, so the two record types cannot be swapped even where their
 * fields match. All measured values are strings for the caller to parse.
 */
package com.lanrenor.station.net.response;

import java.io.Serializable;
import java.util.List;

public class YearHistoryBean implements Serializable {


    /**
     * 资源类型
     */
    private int fromResourceType;

    /**
     * Text kept as received; it is not derived from the loss fields.
     */
    private String lossSummary;

    /**
     * 数据开始日期
     */
    private String dateBeginDate;

    /**
     * Per-cause losses come as hour and energy pairs (plan, limit, equipment fault, electrical
     * fault). Each one is set on its own, and nothing checks that they agree with lostHour or
     * lostGen.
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
     * 计划发电量达成率
     */
    private String planGenRate;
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
     * 综合用上网电量
     */
    private String integratedUsedGenRate;

    /**
     * Overall lost hours, kept separate from the per-cause fields; nothing sums them.
     */
    private String lostHour;

    private String lostGen;

    private String limitLostGen;

    /**
     * Null until set, so iterating over it without a check can throw NullPointerException.
     */
    private List<GenAndresourceBean> genAndresource;

    /**
     * fromResourceType, stationCode, stationType and year default to 0 when never set.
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

    /**
     * getDateBeginDate and getDataBeginDate, with their setters, read and write the same
     * dateBeginDate field, so a value set through either name is seen by both.
     */
    public String getDateBeginDate() {
        return dateBeginDate;
    }

    public void setDateBeginDate(String dateBeginDate) {
        this.dateBeginDate = dateBeginDate;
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

    public String getDataBeginDate() {
        return dateBeginDate;
    }

    /**
     * Overwrites the same field as setDateBeginDate, so the last call to either one wins.
     */
    public void setDataBeginDate(String dateBeginDate) {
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

    /**
     * Stored as given with no range check; 0 means either never set or a 0 that was sent.
     */
    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Rates such as pr, cpr and planGenRate are strings. Double.parseDouble throws
     * NullPointerException on null and NumberFormatException on empty or non-numeric text, so
     * guard before converting.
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

    public String getEqpGen() {
        return eqpGen;
    }

    public void setEqpGen(String eqpGen) {
        this.eqpGen = eqpGen;
    }

    /**
     * planGenRate exists only in the yearly record; MonthHistoryBean has no such field.
     */
    public String getPlanGenRate() {
        return planGenRate;
    }

    public void setPlanGenRate(String planGenRate) {
        this.planGenRate = planGenRate;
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
     * Returns the stored list itself, so changes the caller makes alter this bean.
     */
    public List<GenAndresourceBean> getGenAndresource() {
        return genAndresource;
    }

    /**
     * Keeps the caller's reference, so later changes to that list show up here.
     */
    public void setGenAndresource(List<GenAndresourceBean> genAndresource) {
        this.genAndresource = genAndresource;
    }

    /**
     * A separate class from MonthHistoryBean.GenAndresourceBean despite the same shape, so a list
     * of one cannot be assigned to a list of the other.
     */
    public static class GenAndresourceBean implements Serializable {
        /**
         * 日期
         */
        private String date;
        /**
         * 上网发电量 万度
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
         * Per-date generation, distinct from the outer yearly eqpGen; nothing checks that the
         * points add up to it.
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
