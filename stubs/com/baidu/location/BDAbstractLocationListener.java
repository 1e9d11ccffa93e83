/*
 * Stand-in for the Baidu location SDK, which can't be had here: what a LocationClient reports
 * each fix to.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
