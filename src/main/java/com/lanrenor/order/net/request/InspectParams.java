/*
 * Body for addInspect, set once through the constructor. With no getters, its private fields reach
 * the request only through Retrofit's body converter.
 */
package com.lanrenor.order.net.request;

public class InspectParams {
    private String inspectName;
    private String stationCodes;
    private String deviceTypeCodes;
    private String deadline;

    public InspectParams(String inspectName, String stationCodes, String deviceTypeCodes, String deadline) {
        this.inspectName = inspectName;
        this.stationCodes = stationCodes;
        this.deviceTypeCodes = deviceTypeCodes;
        this.deadline = deadline;
    }
}
