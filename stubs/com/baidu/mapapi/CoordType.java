/*
 * Stand-in for the Baidu map SDK, which can't be had here: the coordinate type the app selects.
 */
package com.baidu.mapapi;

public enum CoordType {
    /**
     * Only BD09LL here; the SDK's enum also has GCJ02.
     */
    BD09LL
}
