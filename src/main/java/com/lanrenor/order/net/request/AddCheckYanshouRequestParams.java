/*
 * Collects arbitrary key/value pairs in a private JSONObject and hands them out as JSON text.
 * getJson returns only what putLong and putString stored, with each key holding the last value
 * written.
 */
package com.lanrenor.order.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCheckYanshouRequestParams extends BaseJSONRequestParams {
	public long inspectId;
	private JSONObject params = null;

	public AddCheckYanshouRequestParams() {
		params = new JSONObject();
	}

	public void putLong(String key, long value) {
		try {
			if (params.has(key)) {
				params.remove(key);
			}
			params.put(key, value);
		} catch (JSONException e) {
			// A failed put only prints the trace, which leaves the key absent from the JSON.
			e.printStackTrace();
		}
	}

	public void putString(String key, String value) {
		try {
			if (params.has(key)) {
				params.remove(key);
			}
			params.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public String getJson() {
		return params.toString();
	}
}
