/*
 * One inspection task with its times, status, station, track and record counts and device types,
 * plus its abnormal items and flow history, as received by
 * ExecuteInspectionPresenter.loadInspection.
 */
package com.lanrenor.order.net.response;

import java.io.Serializable;
import java.util.List;

public class ExecuteInspectionBean implements Serializable {

    public String inspectId;
    public String inspectName;
    public String createTime;
    public String deadLine;
    public String inspectStatus;
    public int stationCode;
    public String stationName;
    public String stationType;
    public int trackCount;
    public int recordCount;
    public String deviceTypeCodes;
    public String deviceTypeNames;

    public List<AbnormalData> abnormalData;
    public List<ProcessData> processData;

    /**
     * Non-static inner class, so each instance holds its outer ExecuteInspectionBean, which Java
     * serialization writes along with it.
     */
    public class AbnormalData implements Serializable {

        public String abnormalId;
        public String abnormalDescribe;
        public String photoAddress;
        public String defectParentTypeCode;
        public String defectParentTypeName;
        public String defectTypeCode;
        public String defectTypeName;
        public int deviceTypeCode;
        public String deviceTypeName;
        public String deviceCode;
        public String deviceName;
        public String isTransform;
        public boolean isSelect;
    }

    /**
     * One flow step of the inspection: when, what and who.
     */
    public class ProcessData implements Serializable {

        public String operateTime;
        public String flowName;
        public String operateUser;
    }
}
