/*
 * Builds the JSON body for reporting an inspection abnormality from its public fields. isCanSubmit
 * reports whether the required fields are filled, and getJson writes only the optional fields that
 * are set.
 */
package com.lanrenor.order.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import java.util.ArrayList;

public class AddUnusualParams extends BaseJSONRequestParams {
	/**
	 * Unboxed in getJson, so a null id makes getJson throw.
	 */
	private Long inspectId;

	public int stationCode = -1;
	public int stationType = -1;
	/**
	 * This and the following codes use -1 for unset. getJson leaves such codes out, and
	 * isCanSubmit rejects an unset device type or defect type.
	 */
	public int deviceTypeCode = -1;
	public String deviceCode;
	public int partitionCode = -1;
	public String partitionName;
	public int defectTypeCode = -1;
	public String abnormalDescribe;
	public ArrayList<String> photoAddress = new ArrayList<>();
	
	public AddUnusualParams(Long inspectId) {
		this.inspectId = inspectId;
	}

	@Override
	public String getJson() {
		// Keys of an earlier record must not stay when this one leaves them unset.
		clear();
		put("inspectId",inspectId.longValue());
		put("abnormalDescribe", abnormalDescribe);
		if (deviceCode != null && !deviceCode.equals("")) {
			put("deviceCode", deviceCode);
		}
		if (partitionCode != -1) {
			put("partitionCode", partitionCode);
		}
		if (partitionName != null && !partitionName.equals("")) {
			put("partitionName", partitionName);
		}
		if (deviceTypeCode != -1) {
			put("deviceTypeCode", deviceTypeCode);
		}
		if (defectTypeCode!= -1) {
			put("defectTypeCode", defectTypeCode);
		}
		// Joins the paths with commas and drops the trailing one, e.g. [a.jpg, b.jpg] gives
		// "a.jpg,b.jpg". If the first path is empty, the text starts with a comma, indexOf returns
		// 0, and the trailing comma stays.
		if (photoAddress != null && photoAddress.size() > 0) {
			StringBuilder builder = new StringBuilder();
			for (String s : photoAddress) {
				builder.append(s);
				builder.append(",");
			}
			String string = builder.toString();
			put("photoAddress", string.indexOf(",") > 0 ? string.substring(0, string.length() - 1) : string);
		}
		return super.getJson();
	}
	
	/**
	 * Partition, photo and station fields are not checked here. The description must contain at
	 * least one non-space character.
	 */
	public boolean isCanSubmit() {
		if (deviceTypeCode == -1) {
			return false;
		}
		if (deviceCode == null || deviceCode.equals("")) {
			return false;
		}
		if (defectTypeCode == -1) {
			return false;
		}
		if (abnormalDescribe == null || abnormalDescribe.equals("") || abnormalDescribe.trim().isEmpty()) {
			return false;
		}
		return true;
	}

}
