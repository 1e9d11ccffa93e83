/*
 * Collects request fields into a private JSONObject that getJson returns as the body; only values
 * added with putInt or putString reach it.
 */
package com.lanrenor.order.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单列表请求参数，用于发送请求
 */
public class WorkOrderListRequestParams extends BaseJSONRequestParams {

    public int pageNum;
    public int pageSize;

    public int timeInterval;
    public int status;
    public String stationCodes;
    public String stationTypes;

    private JSONObject params = new JSONObject();

    /**
     * Removes any earlier value under name, so the last put for a key wins; a JSONException is
     * printed, not rethrown.
     */
    public void putInt(String name, int value) {
        try {
            if (params.has(name)) {
                params.remove(name);
            }
            params.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same replace rule as putInt, applied to string values.
     */
    public void putString(String name, String value) {
        try {
            if (params.has(name)) {
                params.remove(name);
            }
            params.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With nothing put, this returns "{}".
     */
    @Override
    public String getJson() {
        return params.toString();
    }
}
