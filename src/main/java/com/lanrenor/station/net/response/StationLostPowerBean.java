/*
 * Holds a total lost-energy figure as a string, plus a list of per-fault entries, each with lost
 * energy, lost hours and a fault name. It implements neither Serializable nor Parcelable.
 */
package com.lanrenor.station.net.response;

import java.util.List;

public class StationLostPowerBean {

    /**
     * 损失电量 单位 ：万度
     */
    private String total;

    /**
     * Null until setDataList is called; total is stored separately and is never recomputed from
     * these entries.
     */
    private List<LostPowerDetailBean> dataList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<LostPowerDetailBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<LostPowerDetailBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static, so entries can be created without an outer bean.
     */
    public static class LostPowerDetailBean {

        private String lostPower;

        private String lostHour;

        private String faultName;

        public String getLostPower() {
            return lostPower;
        }

        public void setLostPower(String lostPower) {
            this.lostPower = lostPower;
        }

        public String getLostHour() {
            return lostHour;
        }

        public void setLostHour(String lostHour) {
            this.lostHour = lostHour;
        }

        public String getFaultName() {
            return faultName;
        }

        public void setFaultName(String faultName) {
            this.faultName = faultName;
        }
    }
}
