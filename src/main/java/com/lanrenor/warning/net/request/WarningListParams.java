/*
 * Holds the filters for the event warning list and turns them into JSON for the request body. Any
 * null filter is left out. warningType and warningTypeStatus are always written; they default to
 * the same type as the history query, but with status "1" instead of "3".
 */
package com.lanrenor.warning.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import java.util.List;

public class WarningListParams extends BaseJSONRequestParams {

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

    // 告警类型
    public String warningType = "事件告警";

    // 默认值“1”
    public String warningTypeStatus = "1";

    // 起始位置
    public int startIndex;

    // 查询条数
    public int count;

    public WarningListParams() {

    }

    /**
     * The arguments come in the order startIndex, count, even though count is assigned first.
     */
    public WarningListParams(int startIndex, int count) {
        this.count = count;
        this.startIndex = startIndex;
    }

    @Override
    public String getJson() {

        // A null stationCode leaves its key out, and the same holds for each filter below.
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

        put("warningType", warningType);
        put("warningTypeStatus", warningTypeStatus);

        // Returns the base class's JSON, built from the values put above.
        return super.getJson();
    }
}
