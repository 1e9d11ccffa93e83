/*
 * Standalone key/value builder over its own JSONObject, not tied to BaseJSONRequestParams. putInt
 * and putString replace any earlier value for the key, and getJson returns the current pairs.
 */
package com.lanrenor.order.net.request;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeInspectParams {

	private JSONObject params = null;
	public MakeInspectParams() {
		params = new JSONObject();
	}
	public void putInt(String key , int value){
		try {
			if (params.has(key)) {
				params.remove(key);
			}
			params.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void putString(String key , String value){
		try {
			if (params.has(key)) {
				params.remove(key);
			}
			params.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String getJson(){
		return params.toString();
	}
}
