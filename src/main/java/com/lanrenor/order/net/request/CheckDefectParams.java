/*
 * Fills the defect review body with the version, defect id, check result flag and an optional
 * note.
 */
package com.lanrenor.order.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

public class CheckDefectParams extends BaseJSONRequestParams {

	public String version;
	public long defectId;

//	0-无异常，1-有异常
	public String checkResult = "0";
	public String checkInfo = "";//无异常
	@Override
	public String getJson() {
		put("version", version);
		put("defectId", defectId);
		// A note of only spaces is sent as null; any other note is trimmed.
		if (checkInfo != null && !checkInfo.trim().equals("")) {
			put("checkInfo", checkInfo.trim());
		}else {
			put("checkInfo", null);
		}
		put("checkResult", checkResult);
		return super.getJson();
	}
	
}
