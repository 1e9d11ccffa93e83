/*
 * Builds a JSON request body from keys set one at a time with putLong and putString. The keys live
 * in this class's own JSONObject, which getJson serializes, so only values added through these two
 * methods reach the output.
 */
package com.lanrenor.station.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCheckYanshouRequestParams extends BaseJSONRequestParams{
    public long inspectId;

    private JSONObject params=new JSONObject();

    public void putLong(String key,long data){

        // Removing the key before putting leaves only the latest value under it; if put throws,
        // the stack trace is printed and the key ends up absent.
        try {
            if(params.has(key)){
                params.remove(key);
            }
            params.put(key,data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putString(String key,String data){

        // In org.json, putting a null value removes the key, so putString(key, null) drops the key
        // from the output.
        try {
            if(params.has(key)){
                params.remove(key);
            }
            params.put(key,data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public String getJson() {
        return  params.toString();
    }
}
