/*
 * Sends a defect check made of version, defect id, check info and check result, with the result
 * defaulting to "0".
 */
package com.lanrenor.station.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

public class CheckDefectParams extends BaseJSONRequestParams {
    public String version;

    public long defectId;

    public String checkInfo = "";

    public String checkResult = "0";

    @Override
    public String getJson() {
        put("version", version);
        put("defectId", defectId);
        // Check info is trimmed, so "  ok " becomes "ok"; a null or whitespace-only value is
        // passed to put as null instead of as an empty string.
        if (checkInfo != null && !checkInfo.trim().equals("")) {
            put("checkInfo", checkInfo.trim());
        } else {
            put("checkInfo", null);
        }
        put("checkResult", checkResult);
        return super.getJson();
    }
}
