/*
 * Holds one defect with its source, level, type, device, station, description and photos, plus the
 * current handling in handleData and each flow step in processData; as a BaseEvent subclass it can
 * go wherever a BaseEvent is expected.
 */
package com.lanrenor.order.net.response;

import com.lanrenor.common.event.BaseEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 缺陷数据，用于解析服务器返回缺陷数据项
 */
public class BeanForDefectDetail extends BaseEvent {

    public String createTime;
    public long defectId;
    public int defectSource;
    public int defectLevel;

    public String defectParentTypeCode;
    public String defectParentTypeName;
    public int defectTypeCode;
    public String defectTypeName;

    public String deviceCode;
    public String deviceName;
    public int deviceTypeCode;
    public String deviceTypeName;

    public String stationName;
    public String stationType;

    public String isOverTime;
    public String defectDescribe;   // 缺陷描述
    public String photoAddress;     // 缺陷描述图片，多张图片采用逗号分隔
    public HandlerData handleData;
    public List<DefectOptionsItem> processData;

    public int stationCode;
    public String distributeTime;
    public String defectStatus;
    public String isCoordination;
    public String overTime;
    public String version;

    /**
     * Builds a new list on each call, so callers may change it freely. Examples: null or "" gives
     * an empty list; "a.jpg" gives ["a.jpg"]; "a.jpg,b.jpg," gives ["a.jpg","b.jpg"] because split
     * drops trailing empty pieces; ",a.jpg" has its first comma at index 0 and is added whole.
     */
    public ArrayList<String> getPhotoAddress() {
        ArrayList<String> result = new ArrayList<>();
        if (photoAddress == null || photoAddress.equals("")) {
            // 当前没有图片，直接返回空列表
            return result;
        }

        if (photoAddress.indexOf(",") > 0) {
            // 图片列表字符串包含逗号分隔的图片列表
            result.addAll(Arrays.asList(photoAddress.split(",")));
        } else {
            // 作为一个地址直接加入到列表
            result.add(photoAddress);
        }

        return result;
    }

    /**
     * One flow step of the defect, listed in processData with who acted, when, and any proposal,
     * replaced parts or photos.
     */
    public static class DefectOptionsItem {
        public long flowId;
        public String handleStatus;
        public int flowCode;
        public String flowName;
        public String operateTime;
        public String operateUser;
        public String defectProposal;
        public String replaceParts;             // 更换的配件
        public String photoAddress;          // 缺陷描述图片，多张图片采用逗号分隔
        public String reasonDesc;

        /**
         * Same splitting rule and examples as the outer getPhotoAddress, applied to this step's
         * photos.
         */
        public ArrayList<String> getPhotoAddress() {
            ArrayList<String> result = new ArrayList<>();
            if (photoAddress == null || photoAddress.equals("")) {
                // 当前没有图片，直接返回空列表
                return result;
            }

            if (photoAddress.indexOf(",") > 0) {
                // 图片列表字符串包含逗号分隔的图片列表
                result.addAll(Arrays.asList(photoAddress.split(",")));
            } else {
                // 作为一个地址直接加入到列表
                result.add(photoAddress);
            }

            return result;
        }
    }

    /**
     * Handling result held in handleData: a numeric status with solution info, result, replaced
     * parts and proposal.
     */
    public static class HandlerData {
        public int status;
        public String defectSolveInfo;
        public String defectSolveResult;
        public String replaceParts;
        public String defectProposal;
    }
}
