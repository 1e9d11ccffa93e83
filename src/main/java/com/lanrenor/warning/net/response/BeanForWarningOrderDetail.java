package com.lanrenor.warning.net.response;

/**
 * Work order detail; defectParentTypeCode is a String here while defectTypeCode is an int.
 */
public class BeanForWarningOrderDetail {

    // 缺陷ID
    public String defectId;

    // 缺陷类别编码
    public String defectParentTypeCode;

    // 缺陷类别名
    public String defectParentTypeName;

    // 缺陷类型编码
    public int defectTypeCode;

    // 缺陷类型名
    public String defectTypeName;

    // 缺陷状态
    public int defectStatus;

    // 创建人姓名
    public String userFullName;

    // 创建人用户名
    public String username;

    // 操作时间
    public String operateTime;

    // 缺陷描述信息
    public String defectDescribe;
}
