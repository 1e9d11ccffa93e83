/*
 * Holds a new defect report together with its handling result and turns it into JSON. isCanDoNext
 * checks the report part, and isCanDoCommit adds the handling rules on top. getJson writes the
 * fields without checking them.
 */
package com.lanrenor.order.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import java.util.ArrayList;

public class CreateDefectParams extends BaseJSONRequestParams {

    /**
     * Code fields use -1 for not chosen. getJson still sends the station, device type, defect type
     * and level at -1, so only the check methods catch an unset value.
     */
    public int stationCode = -1;
    public int stationType = -1;
    public int deviceTypeCode = -1;
    public String deviceCode;
    public int partitionCode = -1;
    public String partitionName;
    public int defectTypeCode = -1;
    public int defectLevel = -1;
    public String defectDescribe;
    public ArrayList<String> photoAddress = new ArrayList<>();

    public String defectSolveResult = "1";//缺陷处理结果  1, "已经处理完成") 0, "尚未处理完成") ;
    public String defectSolveInfo;//处理过程描述
    public ArrayList<String> photoSolveAddress = new ArrayList<>();

    public String reasonDesc;//尚未处理完成的原因
    public String replaceParts;//更换的部件

    public CreateDefectParams() {

    }

    @Override
    public String getJson() {

        put("stationCode", stationCode);
        put("stationType", stationType);
        put("deviceTypeCode", deviceTypeCode);
        put("deviceCode", deviceCode);

        if (partitionCode != -1) {
            put("partitionCode", partitionCode);
        }
        if (partitionName != null && !partitionName.equals("")) {
            put("partitionName", partitionName);
        }

        put("defectTypeCode", defectTypeCode);
        put("defectLevel", defectLevel);
        // Blank text is passed to put as null rather than as an empty string.
        if (defectDescribe != null && !defectDescribe.trim().equals("")) {
            put("defectDescribe", defectDescribe.trim());
        }else {
            put("defectDescribe", null);
        }
        put("defectSolveResult", defectSolveResult);
        if (defectSolveInfo != null && !defectSolveInfo.trim().equals("")) {
            put("defectSolveInfo", defectSolveInfo.trim());
        }else {
            put("defectSolveInfo", null);
        }

        // Reason and replaced parts are written only when the result is "0"; with "1" they are
        // left out even if filled. defectSolveResult must not be null here, since equals is called
        // on it.
        if (defectSolveResult.equals("0")) {
            if (reasonDesc != null && !reasonDesc.trim().equals("")) {
                put("reasonDesc", reasonDesc.trim());
            } else {
                // A blank reason is sent unchanged, so it may be null, empty or only spaces.
                put("reasonDesc", reasonDesc);
            }
            if (replaceParts != null && !replaceParts.trim().equals("")) {
                put("replaceParts", replaceParts.trim());
            }else {
                put("replaceParts", null);
            }
        }

        // Comma-joins the photo paths without a trailing comma, e.g. [p1, p2, p3] becomes
        // "p1,p2,p3". An empty list writes no key.
        if (photoAddress != null && photoAddress.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String s : photoAddress) {
                stringBuffer.append(s);
                stringBuffer.append(",");
            }
            String string = stringBuffer.toString();
            put("photoAddress", string.indexOf(",") > 0 ? string.substring(0, string.length() - 1) : string);
        }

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
     * Gates the first step: station, device type, device, defect type, level and description must
     * all be set. The description check does not trim, so text of only spaces passes here while
     * getJson sends it as null.
     */
    public boolean isCanDoNext() {
        if (stationCode == -1) {
            return false;
        }
        if (deviceTypeCode == -1) {
            return false;
        }
        if (deviceCode == null || deviceCode.equals("")) {
            return false;
        }
        if (defectTypeCode== -1) {
            return false;
        }
        if (defectLevel== -1) {
            return false;
        }
        if (defectDescribe== null || defectDescribe.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Runs isCanDoNext first, then requires the result to be exactly "1" or "0". For "0", both
     * handling info and reason must be non-empty. replacePartsMust comes from the caller and
     * applies to either result, e.g. result "1" with replacePartsMust true and no parts returns
     * false.
     */
    public boolean isCanDoCommit(boolean replacePartsMust) {
        if (!isCanDoNext()) {
            return false;
        }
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
