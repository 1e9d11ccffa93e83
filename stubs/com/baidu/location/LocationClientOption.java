/*
 * Stand-in for the Baidu location SDK, which can't be had here: the settings of a
 * LocationClient. Only openGps (whether the GPS provider is read) and scanSpan (the interval
 * of repeated fixes in ms; under 1000 means none) change what the stand-in does; the rest
 * are kept as given.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;
    private String coorType;
    private LocationMode locationMode;
    private String prodName;
    private boolean needAddress;
    private boolean needDeviceDirect;
    private boolean cacheDisabled;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /**
     * Stored but never read: fixes keep the provider's coordinates, while the Baidu SDK converts
     * them to the system named here, such as bd09ll.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void disableCache(boolean cacheDisabled) {
        this.cacheDisabled = cacheDisabled;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
