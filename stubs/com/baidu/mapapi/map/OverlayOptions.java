/*
 * Stand-in for the Baidu map SDK, which can't be had here: the description of an overlay,
 * which BaiduMap.addOverlay turns into the overlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
