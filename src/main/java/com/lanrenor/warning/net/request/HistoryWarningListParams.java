/*
 * Holds the filters and paging for a history warning query and turns them into JSON through the
 * base class's put helpers. Unset list or string filters are skipped. Paging, sort and warning
 * type fields are written on every call, and the sort and type fields start with defaults.
 */
package com.lanrenor.warning.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import java.util.List;

public class HistoryWarningListParams extends BaseJSONRequestParams {

    // 电站编码
    public List<String> stationCode;

    // 告警级别
    public List<String> warningLevel;

    // 电站类型
    public String stationType;

    // 设备类型编码
    public List<String> deviceTypeCode;

    // 告警当前持续时间
    public List<String> durationType;

    // 页码
    public int pageNum;

    // 显示条数
    public int pageSize;

    // 排序字段
    public String orderField = "105";

    // 排序命令
    public String orderCommand = "1";

    // 告警类型
    public String warningType = "事件告警";

    // 默认值"3"
    public String warningTypeStatus = "3";

    public HistoryWarningListParams() {

    }

    /**
     * Stores pageNum and pageSize exactly as given, with no range check.
     */
    public HistoryWarningListParams(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public String getJson() {

        // A null filter omits its key; putStringArray leaves out an empty list too.
        if (stationCode != null) {
            putStringArray("stationCode", stationCode);
        }

        if (warningLevel != null) {
            putStringArray("warningLevel", warningLevel);
        }

        if (stationType != null) {
            put("stationType", stationType);
        }

        if (deviceTypeCode != null) {
            putStringArray("deviceTypeCode", deviceTypeCode);
        }

        if (durationType != null) {
            putStringArray("durationType", durationType);
        }

        // Paging and the four defaulted fields are written whether or not they were changed. With
        // the no-argument constructor, pageNum and pageSize are written as 0.
        put("pageNum", pageNum);
        put("pageSize", pageSize);
        put("orderField", orderField);
        put("orderCommand", orderCommand);
        put("warningType", warningType);
        put("warningTypeStatus", warningTypeStatus);

        // Returns the JSON that the base class builds from the values put above.
        return super.getJson();
    }
}
