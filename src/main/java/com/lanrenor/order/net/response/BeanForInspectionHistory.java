/*
 * Holds a page of inspection records read from a response. The outer type only carries the list,
 * and each RecordData exposes one record's date, user, status, station, device, description and
 * phone address through getters, with no setters.
 */
package com.lanrenor.order.net.response;

import java.util.List;

/**
 * 功能：巡检记录（分页）数据实体
 */
public class BeanForInspectionHistory {
    /**
     * Nothing here assigns this field, so it stays null until something sets it.
     */
    private List<RecordData> recordData;

    public List<RecordData> getRecordData() {
        return recordData;
    }

    /**
     * One inspection record. recordStatus 0 is a record of the station as a whole, other values
     * one of a device.
     */
    public static class RecordData {
        private String recordDate;
        private String username;
        private int recordStatus;
        private String stationName;
        private String deviceName;
        private String recordDesc;
        private String phoneAddress;

        public String getRecordDate() {
            return recordDate;
        }

        public String getUsername() {
            return username;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public String getStationName() {
            return stationName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getRecordDesc() {
            return recordDesc;
        }

        public String getPhoneAddress() {
            return phoneAddress;
        }
    }
}
