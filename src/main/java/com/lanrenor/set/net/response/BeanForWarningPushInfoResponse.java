/*
 * Response for a device's alarm push settings: the stored config, holding push flag, stations and
 * levels as strings, plus a collection string.
 */
package com.lanrenor.set.net.response;

public class BeanForWarningPushInfoResponse {
    public BeanForWarningPushInfo configInfo;
    public String collection;
    public class BeanForWarningPushInfo{
        public String configId;
        public String isPush;
        public String username;
        public String deviceId;
        public String stationCodes;
        public String levels;
    }

}
