/*
 * One work-order list row: order id and type, station and partition, device and defect type,
 * level, dates, status, coordination and inspection fields.
 */
package com.lanrenor.order.net.response;

import java.io.Serializable;

/**
 * 功能：工单列表数据实体类
 */

public class WorkOrderListResponseBean implements Serializable {

    public String isHistory;
    /** 分区名称参数*/
    public String partitionName;
    /** 设施名称参数*/
    public String deviceName;
    public String deviceCode;
    /**完成时限*/
    public String deadLine;
    /**详情*/
    public String describe;
    /**创建时间*/
    public String startTime;

    /** 工单级别参数*/
    public int level;
    /** 缺陷类型参数*/
    public String defectTypeName;
    public int defectTypeCode;

    /** 设施类型*/
    public String deviceTypeName;
    /**
     * 工单参数
     */
    public String orderId;
    public int orderType;
    public int partitionCode;
    public int stationType;
    public int stationCode;
    /**状态*/
    public String status;// 工单状态
    public int defectParentTypeCode;//缺陷大类代码
    public String defectParentTypeName;//缺陷大类名字

    public int deviceTypeCode;//设施类型代码

    public String inspectName;
    public int inspectTrackStatus;
    public int isCoordination; //缺陷工单是否需协调
    /**
     * Boxed Boolean, so it stays null when absent and unboxing it then throws
     * NullPointerException, while the primitive fields default to 0.
     */
    public Boolean isOvertime;
    public String stationName;
    public String version;
}
