/*
 * Builds one body for three review actions on a defect, chosen by optionType; version is always
 * written.
 */
package com.lanrenor.order.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

public class VerifyDefectParams extends BaseJSONRequestParams {
	public static final int OPTION_GRANT = 0;//通过
	public static final int OPTION_CLOSE = 1;//关闭
	public static final int OPTION_REJECT = 2;//驳回

	public String version;
	public long defectId;
	public String defectProposal;
	/**
	 * Written only for OPTION_GRANT; defaults to 0.
	 */
	public int deadLine = 0;
	public int optionType = OPTION_GRANT;


	@Override
	public String getJson() {
		put("version", version);
		// Grant sends id, proposal and deadline; close sends id and proposal; reject sends the
		// same text under rejectReason. Any other optionType leaves only version. Blank text goes
		// out as null.
		switch (optionType) {
		case OPTION_GRANT:
			put("defectId", defectId);
			if (defectProposal!= null && !defectProposal.trim().equals("")) {
				put("defectProposal", defectProposal.trim());
			}
			else {
				put("defectProposal", null);
			}
			put("deadLine", deadLine);
			break;
		case OPTION_CLOSE:
			put("defectId", defectId);
			if (defectProposal!= null && !defectProposal.trim().equals("")) {
				put("defectProposal", defectProposal.trim());
			}
			else {
				put("defectProposal", null);
			}
			break;
		case OPTION_REJECT:
			put("defectId", defectId);
			if (defectProposal!= null && !defectProposal.trim().equals("")) {
				put("rejectReason", defectProposal.trim());
			}
			else {
				put("rejectReason", null);
			}
			break;

		default:
			break;
		}
		return super.getJson();
	}
}
