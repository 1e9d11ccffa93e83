package com.lanrenor.station.net.response;

import java.io.Serializable;

/**
 * This is one work-order row with public fields only. The status and flag fields mix int, String
 * and Boolean types.
 */
public class WorkOrderListResponseBean implements Serializable {
    /**
     * 工单编号
     */
    public String orderId;
    /**
     * 电站编号
     */
    public int stationCode;
    /**
     * 电站名称
     */
    public String stationName;
    /**
     * 协同模式
     */
    public int isCoordination;

    /**
     * 电站类型
     */
    public int stationType;

    /**
     * 工单状态
     */
    public String status;

    /**
     * 工单等级
     */
    public int level;

    /**
     * 工单执行人
     */
    public String inspectName;
    /**
     * 设备编号
     */
    public String deviceCode;
    /**
     * 设备名称
     */
    public String deviceName;
    /**
     * 设备类型编码
     */
    public int deviceTypeCode;
    /**
     * 设备类型名称
     */
    public String deviceTypeName;
    /**
     * 故障父类型编码
     */
    public int defectParentTypeCode;
    /**
     * 故障父类型名称
     */
    public String defectParentTypeName;
    /**
     * 故障类型编码
     */
    public int defectTypeCode;
    /**
     * 故障类型名称
     */
    public String defectTypeName;
    /**
     * 分区编码
     */
    public int partitionCode;
    /**
     * 分区名称
     */
    public String partitionName;
    /**
     * 工单状态描述
     */
    public String describe;
    /**
     * 应完成时间
     */
    public String deadLine;
    /**
     * 开始时间/巡检时间
     */
    public String startTime;

    /**
     * 巡检状态 ，值0未巡检 1巡检正常 2巡检异常 3巡检脱离 4未巡到
     */
    public int inspectTrackStatus;

    /**
     * This is a boxed Boolean, so it stays null when the payload omits it. Unboxing it directly
     * would throw.
     */
    public Boolean isOvertime;

    /**
     * This is a String rather than a boolean, so comparisons must use its text value.
     */
    public String isHistory;

    /**
     * 工单类型 -1代表异常 ，0代表正常，1代表工作 2维护 3故障 4采集
     */
    public int orderType;

    /**
     * Raised by every change of the order; an action sends the version it saw.
     */
    public String version;
}
