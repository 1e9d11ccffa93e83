/*
 * Stand-in for the Baidu location SDK, which can't be had here. Fixes come from Android's own
 * LocationManager (a host under Robolectric sets them with ShadowLocationManager
 * .setLastKnownLocation): each fix reads the last known location of the GPS provider (when
 * the option opens GPS), then of the network provider, and is reported to every registered
 * listener on the main thread. requestLocation asks for one fix at once; a started client
 * also makes one every scanSpan ms. Coordinates are passed on as the provider gives them, with
 * no conversion to another coordinate system.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable requestedFix = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };

    private final Runnable scanFix = new Runnable() {
        @Override
        public void run() {
            deliver();
            scheduleScan();
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        // Only the first repeated fix is scheduled, scanSpan ms away, so with a span under 1000 no
        // fix comes until requestLocation; the Baidu SDK instead locates once on start when the
        // span is under 1000.
        scheduleScan();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(requestedFix);
        handler.removeCallbacks(scanFix);
    }

    /** Does nothing unless the client is started. */
    public void requestLocation() {
        if (started) {
            handler.post(requestedFix);
        }
    }

    private void scheduleScan() {
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(scanFix, option.scanSpan);
        }
    }

    private void deliver() {
        if (!started) {
            return;
        }
        BDLocation location = locate();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            Location gps = option.openGps ? lastKnown(manager, LocationManager.GPS_PROVIDER) : null;
            if (gps != null) {
                return BDLocation.fromLocation(gps, BDLocation.LOC_TYPE_GPS);
            }
            Location network = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
            if (network != null) {
                return BDLocation.fromLocation(network, BDLocation.LOC_TYPE_NETWORK);
            }
        }
        return BDLocation.noFix();
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission, or no such provider: no fix from it.
            return null;
        }
    }
}
