/*
 * Collects request parameters in one JSON object and turns it into an OkHttp body. Callers put
 * ints, longs, strings or lists under keys, then call getJson or getRequestBody. Both serialize
 * what has been put at that moment. The Context is only stored for callers and is never read here.
 */
package com.lanrenor.common.net.request;

import android.content.Context;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseJSONRequestParams {
	private Context mContext = null;
	private JSONObject params = new JSONObject();
	
	public BaseJSONRequestParams(){
		
	}
	public BaseJSONRequestParams(Context context){
		mContext = context;
	}
	public Context getContext() {
		return mContext;
	}
	public void setContext(Context mContext) {
		this.mContext = mContext;
	}
	public String getJson(){
		return params.toString();
	}

	/** Drops every key put so far, for a body that is built afresh on each call. */
	protected void clear(){
		params = new JSONObject();
	}

	public RequestBody getRequestBody(){
		// Serializes at call time, so later puts do not change a body already built.
		return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),getJson());
	}
	
	public void putIntArray(String key, List<Integer> values){
		// A null or empty list is skipped entirely, so the key is not written and any earlier
		// value under it stays.
		if(null == values || values.size() == 0){
			return;
		}
		
		JSONArray jArray = new JSONArray();
		for(Integer value:values){
			jArray.put(value);
		}
		
		try {
			// An existing key is removed first, so the last put for a key decides its value,
			// whatever type it had before.
			if(params.has(key)){
				params.remove(key);
			}
			params.put(key, jArray);
		} catch (JSONException e) {
			// A JSONException is only printed, and the key is then left out of the body.
			e.printStackTrace();
		}
	}
	public void putStringArray(String key, List<String> values){
		if(null == values || values.size() == 0){
			return;
		}
		
		JSONArray jArray = new JSONArray();
		for(String value:values){
			jArray.put(value);
		}
		
		try {
			if(params.has(key)){
				params.remove(key);
			}
			params.put(key, jArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}	
	/**
	 * The scalar puts follow the same remove-then-put rule as the list methods.
	 */
	public void put(String key, int value) {
		
		try {
			if(params.has(key)){
				params.remove(key);
			}
			params.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void put(String key, String value) {
		
		try {
			if(params.has(key)){
				params.remove(key);
			}
			params.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void put(String key, long value) {
		
		try {
			if(params.has(key)){
				params.remove(key);
			}
			params.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

}
