/*
 * Body for dealInspectionTrack that pairs an inspection id with a deal type code, both fixed at
 * construction.
 */
package com.lanrenor.order.net.request;

public class InspectionTackDealParams {

    private String inspectId;
    private Integer dealType;

    public InspectionTackDealParams(String inspectId, Integer dealType) {
        this.inspectId = inspectId;
        this.dealType = dealType;
    }
}
