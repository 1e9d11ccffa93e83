/*
 * Holds two Baidu location fixes, the current one and the last one, in one process-wide lazily
 * created instance. Callers read and replace them through getters and setters, and clear() drops
 * both. The fields are plain references with no synchronization.
 */
package com.lanrenor.common.location;

import com.baidu.location.BDLocation;

public class LocationCache {

    private BDLocation location;
    private BDLocation lastLocation;

    private LocationCache() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so JVM class loading creates
     * the instance lazily and exactly once.
     */
    private static class SingletonHolder {
        static final LocationCache instance = new LocationCache();
    }

    public static LocationCache getInstance() {
        return SingletonHolder.instance;
    }

    public BDLocation getLocation() {
        return location;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }

    public BDLocation getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(BDLocation lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void clear() {
        this.lastLocation = null;
        this.location = null;
    }
}
