/*
 * Request body that carries a longitude and latitude, both as strings, for postLocation.
 */
package com.lanrenor.set.net.request;

public class ClockLocationParams {

    private String longitude;
    private String latitude;

    public ClockLocationParams(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
