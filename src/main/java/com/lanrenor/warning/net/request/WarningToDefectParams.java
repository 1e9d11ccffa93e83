package com.lanrenor.warning.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常告警转缺陷
 */
public class WarningToDefectParams extends BaseJSONRequestParams {

    /**
     * Starts empty; putStringArray leaves it out of the JSON while it holds no IDs.
     */
    public List<String> warningLogId = new ArrayList<>();

    public int defectTypeCode;

    // 描述
    public String defectDescribe;

    /**
     * stationType and deviceTypeCode are held here but not written by getJson.
     */
    public int stationType;

    public int deviceTypeCode;

    @Override
    public String getJson() {
        putStringArray("warningLogId", warningLogId);
        put("defectTypeCode", defectTypeCode);
        put("defectDescribe", defectDescribe);
        return super.getJson();
    }
}
