/*
 * Holds the corrected content of an existing defect, addressed by version and defect id, and turns
 * it into JSON. isCanDoCommit checks the report and handling rules in one pass, while getJson
 * writes the fields without checking them.
 */
package com.lanrenor.order.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import java.util.ArrayList;

public class ReCreateDefectParams extends BaseJSONRequestParams {

    public String version;
    /**
     * Stays -1 until set and is sent as -1 if left so; isCanDoCommit does not check it.
     */
    public long defectId = -1;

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

    @Override
    public String getJson() {

        put("version", version);
        put("defectId", defectId);

        // Station code, device type, defect type and level are sent even at their -1 default.
        put("stationCode", stationCode);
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

        // Blank description and handling info go to put as null; other text is trimmed.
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

        // Reason and replaced parts are written only for result "0", and defectSolveResult must be
        // non-null here.
        if (defectSolveResult.equals("0")) {
            if (reasonDesc != null && !reasonDesc.trim().equals("")) {
                put("reasonDesc", reasonDesc.trim());
            } else {
                // A blank reason is sent unchanged, whether null, empty or only spaces.
                put("reasonDesc", reasonDesc);
            }
            if (replaceParts != null && !replaceParts.trim().equals("")) {
                put("replaceParts", replaceParts.trim());
            }else {
                put("replaceParts", null);
            }
        }

        // Photo paths become one comma-separated string, e.g. [x, y] gives "x,y". With no photos
        // the key is left out, and the same holds for the solve photos below.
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
     * Combines the report checks of a new defect with the handling checks. Codes must not be -1,
     * device and description must be non-empty, and the result must be "1" or "0"; for "0", info
     * and reason must be present. Neither version nor defectId is checked. For example, level -1
     * returns false before any handling rule is looked at.
     */
    public boolean isCanDoCommit(boolean replacePartsMust) {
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
