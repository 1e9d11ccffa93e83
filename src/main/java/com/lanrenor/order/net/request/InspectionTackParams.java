/*
 * Body for addInspectionTrack that carries one position as longitude and latitude strings.
 */
package com.lanrenor.order.net.request;

public class InspectionTackParams {

    private String longitude;
    private String latitude;

    public InspectionTackParams(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
