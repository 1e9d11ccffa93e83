/*
 * Builds the body for handling an existing defect, identified by version and defect id. It carries
 * the handling result, description, reason, replaced parts and solve photos. isCanDoCommit checks
 * the handling rules only.
 */
package com.lanrenor.order.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import java.util.ArrayList;

public class DefectOptionParams extends BaseJSONRequestParams {

    public String version;
    public long defectId;
    public String defectSolveResult = "1";//缺陷处理结果  1, "已经处理完成") 0, "尚未处理完成") ;
    public String defectSolveInfo;//处理过程描述
    public ArrayList<String> photoSolveAddress = new ArrayList<>();

    public String reasonDesc;//尚未处理完成的原因
    public String replaceParts;//更换的部件

    @Override
    public String getJson() {
        put("version", version);
        put("defectId", defectId);
        put("defectSolveResult", defectSolveResult);
        if (defectSolveInfo != null && !defectSolveInfo.trim().equals("")) {
            put("defectSolveInfo", defectSolveInfo.trim());
        }else {
            put("defectSolveInfo", null);
        }

        // Reason and parts go out only for result "0". This line needs defectSolveResult to be
        // non-null.
        if (defectSolveResult.equals("0")) {
            if (reasonDesc != null && !reasonDesc.trim().equals("")) {
                put("reasonDesc", reasonDesc.trim());
            } else {
                // A blank reason is sent as is, whereas blank description text becomes null.
                put("reasonDesc", reasonDesc);
            }
            if (replaceParts != null && !replaceParts.trim().equals("")) {
                put("replaceParts", replaceParts.trim());
            }else {
                put("replaceParts", null);
            }
        }

        // Joined as in the other defect bodies, e.g. [s1, s2] becomes "s1,s2".
        if (photoSolveAddress != null && photoSolveAddress.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String s : photoSolveAddress) {
                stringBuffer.append(s);
                stringBuffer.append(",");
            }
            String string = stringBuffer.toString();
            put("photoSolveAddress", string.indexOf(",") > 0 ? string.substring(0, string.length() - 1) : string);
        }
        return super.getJson();
    }

    /**
     * Does not look at version or defectId. For result "0", both info and reason are needed, e.g.
     * result "0" with info "done" and an empty reason returns false.
     */
    public boolean isCanDoCommit(boolean replacePartsMust) {
        if (defectSolveResult== null || defectSolveResult.equals("") || !(defectSolveResult.equals("1") || defectSolveResult.equals("0"))) {
            return false;
        }
        if (defectSolveResult!=null && defectSolveResult.equals("0")) {
            if (defectSolveInfo== null || defectSolveInfo.equals("")) {
                return false;
            }
            if (reasonDesc == null || reasonDesc.equals("")) {
                return false;
            }
        }
        if (replacePartsMust && (replaceParts == null || replaceParts.equals(""))) {
            return false;
        }
        return true;
    }
}
