/*
 * Base data for one station: identifiers, name, connection flag, unit count, capacity, province
 * and county as code and name pairs, coordinates held as strings, and a time zone value.
 */
package com.lanrenor.common.net.response;

public class BeanForStationBaseInfo {

    public int stationCode;
    public int enterpriseCode;
    public String stationName;
    public String stationId;
    public int isConnected;
    public int stationUnitCount;
    public String stationCapacity;
    public String provinceName;
    public int provinceCode;
    public int countyCode;
    public int stationType;
    public String countyName;
    public String longitude;
    public String latitude;
    public int time_zone;


}
