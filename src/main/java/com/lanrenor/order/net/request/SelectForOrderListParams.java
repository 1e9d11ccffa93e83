/*
 * Carries the work order list filters. Each multi-value filter is a comma-separated string in
 * which -1 asks for all. isReset tells whether any filter differs from its default for the list
 * type.
 */
package com.lanrenor.order.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;
import com.lanrenor.order.ui.WorkOrderFragment;

public class SelectForOrderListParams extends BaseJSONRequestParams {
	//电站类型（多个用逗号分隔，全部为-1）
	public String stationTypes = "-1";
	//电站编号（多个用逗号分隔，全部为-1）
	public String stationCodes = "-1";
	//工单类型（多个用逗号分隔，全部为-1）
	public String orderTypes = "-1";
	//来源（多个用逗号分隔，全部为-1）
	public String sources = "-1";
	//缺陷等级（多个用逗号分隔，全部为-1）
	public String defectLevels = "-1";
	//工单状态（多个用逗号分隔）
	public String statuses;
	//时间段（-1：全部时间）
	public String timeInterval = "-1";
	//用户名(多个用逗号隔开)，-1向服务器请求全部
	public String usernames = "-1";
	
	//列表类型，决定工单状态的默认值
	public int listType;
	
	public SelectForOrderListParams(int listType){
		this.listType=listType;
	}


	@Override
	public String getJson() {
		put("stationTypes", stationTypes);
		put("stationCodes", stationCodes);
		put("orderTypes", orderTypes);
		put("sources", sources);
		// The defect level filter goes out under the key levels.
		put("levels", defectLevels);
		put("timeInterval", timeInterval);
		// statuses starts as null and is sent as such until it is set.
		put("statuses", statuses);
		put("usernames", usernames);
		put("listType", listType);
		return super.getJson();
	}
	
	public boolean isReset(){
		if (!stationTypes.equals("-1")) {
			return true;
		}
		if (!stationCodes.equals("-1")) {
			return true;
		}
		if (!orderTypes.equals("-1")) {
			return true;
		}
		if (!sources.equals("-1")) {
			return true;
		}
		if (!defectLevels.equals("-1")) {
			return true;
		}
		if (!timeInterval.equals("-1")) {
			return true;
		}
		if (!usernames.equals("-1")) {
			return true;
		}
		if (statuses!=null) {
			if (listType == WorkOrderFragment.TAB_TODO) {
				if (!statuses.equals("0,1,2,3")) {
					return true;
				}
			}
			else if (listType == WorkOrderFragment.TAB_HISTORY) {
				if (!statuses.equals("0,1,3,4")) {
					return true;
				}
			}else if (listType == WorkOrderFragment.TAB_ALL) {
				if (!statuses.equals("0,1,2,3,4")) {
					return true;
				}
			}
		}
		return false;
	}
}
