/*
 * Collects station-list filters in its own JSONObject from integer lists, string lists and single
 * ints, and getJson serializes only that object. Each put replaces any earlier value under its
 * key. isHasKey tests whether a key is present, and remove drops it.
 */
package com.lanrenor.station.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationListParams extends BaseJSONRequestParams {

    private JSONObject params=new JSONObject();

    /**
     * A null or empty list is ignored rather than clearing the key, so a stale filter stays until
     * remove is called. For example, put("k", [1, 3]) stores "k":[1,3], and a later empty list
     * leaves that value in place.
     */
    public void put(String key,List<Integer> datas){
        if(datas==null||datas.size()==0){
            return;
        }

        JSONArray jsonArray = new JSONArray();
        for(Integer i : datas){
            jsonArray.put(i);
        }

        try {
            if(params.has(key)){
                params.remove(key);
            }
            params.put(key,jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putStringArr(String key,List<String> datas){
        if(datas==null||datas.size()==0){
            return;
        }

        JSONArray jsonArray = new JSONArray();
        for(String i : datas){
            jsonArray.put(i);
        }

        try {
            if(params.has(key)){
                params.remove(key);
            }
            params.put(key,jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void remove(String key){
        if(params.has(key)){
            params.remove(key);
        }
    }

    public boolean isHasKey(String key){
        return params.has(key);
    }

    /**
     * Overrides the inherited int put so integers land in this class's JSONObject and appear in
     * getJson.
     */
    @Override
    public void put(String key,int data){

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
