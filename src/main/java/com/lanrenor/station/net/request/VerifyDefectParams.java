/*
 * Builds the body for a defect verification whose fields depend on optionType. Grant sends the
 * defect id, proposal and deadline; close sends the id and proposal; reject sends the id with the
 * proposal text under rejectReason. The version is always put first.
 */
package com.lanrenor.station.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

public class VerifyDefectParams extends BaseJSONRequestParams {
    /**
     * 同意
     */
    public static final int OPTION_GRANT = 0;
    /**
     * 关闭
     */
    public static final int OPTION_CLOSE = 1;
    /**
     * 驳回
     */
    public static final int OPTION_REJECT = 2;
    public String version;

    public long defectId;

    public String defectProposal;

    /**
     * Only the grant option sends deadLine; the close and reject branches ignore it.
     */
    public int deadLine=0;

    public int optionType = OPTION_GRANT;

    @Override
    public String getJson() {
        // An optionType outside the three constants adds only the version.
        put("version", version);
        switch (optionType){
            case OPTION_GRANT:{
                put("defectId", defectId);
                // The proposal is trimmed, and null or whitespace-only text is passed to put as
                // null; every branch repeats this rule.
                if (defectProposal != null && !defectProposal.trim().equals("")) {
                    put("defectProposal", defectProposal.trim());
                } else {
                    put("defectProposal", null);
                }
                put("deadLine",deadLine);
            }
            break;
            case OPTION_CLOSE:{
                put("defectId", defectId);
                if (defectProposal != null && !defectProposal.trim().equals("")) {
                    put("defectProposal", defectProposal.trim());
                } else {
                    put("defectProposal", null);
                }
            }
            break;
            // Reject reads its reason from defectProposal, so callers fill that field rather than
            // a separate reject field.
            case OPTION_REJECT:{
                put("defectId", defectId);
                if (defectProposal != null && !defectProposal.trim().equals("")) {
                    put("rejectReason", defectProposal.trim());
                } else {
                    put("rejectReason", null);
                }
            }
            break;
        }
        return super.getJson();
    }
}
