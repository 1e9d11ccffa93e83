/*
 * Inspection standards grouped per device type and station type, each group a titled list of
 * standard items. The inner classes are non-static, so serializing one also writes its enclosing
 * instances.
 */
package com.lanrenor.order.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 新的巡检标准项目
 */
public class InspectionStandardItemNewBean implements Serializable {

    public List<StandardItemBean> data;

    public class StandardItemBean implements Serializable {
        public int deviceTypeCode;
        public String standardTitle;
        public List<StandardData> standardData;
        public int stationType;

        public class StandardData implements Serializable {
            public String standardItem;
            public String standardInfo;
            public String standardId;
        }
    }
}
