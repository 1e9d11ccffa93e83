/*
 * Runs a sticky started service that keeps the location client running and posts usable fixes to
 * the clock service while the user stays logged in. Fixes flow from the listener to
 * reportLocation, and the readyToReport flag allows at most one upload in flight: it is cleared
 * before sending and set again on success or error. On Android O and later the service promotes
 * itself to the foreground with a low-importance notification, as startForegroundService requires.
 * The class is its own DisposableContainer, so ResponseObserver can be handed the service, and the
 * held subscriptions are cleared in onDestroy.
 */
package com.lanrenor.set.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.util.StringChecker;
import com.lanrenor.common.util.LogHelper;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.set.AppResourceIds;
import com.lanrenor.set.net.request.ClockLocationParams;
import com.lanrenor.set.net.service.ClockService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

import library.base.AppContextHolder;

/**
 * service for workers to clock in
 * 服务打卡上班，负责每两分钟定位上报位置信息到服务器
 */

public class ClockInService extends Service implements DisposableContainer {
    public LocationClient locationClient;
    private LocationListener locationListener;
    private ClockService clockInApi;
    /**
     * Makes onStartCommand begin locating only on the first start; later start calls just return
     * START_STICKY.
     */
    private boolean needStart = true;
    /**
     * True means no upload is pending; the listener clears it and the upload callbacks set it
     * again.
     */
    private boolean readyToReport = true;
    private CompositeDisposable disposables;

    @Override
    public boolean add(Disposable disposable) {
        // The composite is created lazily and recreated once disposed, so add, remove and delete
        // each run against a live container.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        return disposables.add(disposable);
    }

    @Override
    public boolean remove(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        return disposables.remove(disposable);
    }

    @Override
    public boolean delete(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        return disposables.delete(disposable);
    }

    public static void start(Context context) {
        Intent service = new Intent(context, ClockInService.class);
        // From Android O, a start from the background must use startForegroundService, and the
        // service must then call startForeground, which onCreate does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    public static boolean stop(Context context) {
        return context.stopService(new Intent(context, ClockInService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only if it is absent, so later creations reuse the same
            // "NotificationChannel" id.
            NotificationChannel channel = manager.getNotificationChannel("NotificationChannel");
            if (channel == null) {
                channel = new NotificationChannel("NotificationChannel", "易巡后台服务", NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }
            Notification notification = new Notification.Builder(getApplicationContext(), "NotificationChannel")
                    .setContentTitle("已打卡上线...")
                    .setSmallIcon(AppResourceIds.mipmap.ic_launcher)
                    .build();
            // Below O no notification is posted, and the service runs as an ordinary started
            // service.
            startForeground(101, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (needStart) {
            needStart = false;
            startLocating();
        }
        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance has needStart true again, so locating restarts.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startLocating() {
        // The client is built once and reused. start is skipped when the client is already
        // running, and requestLocation asks for a fix now, besides the periodic ones.
        if (locationClient == null) initLocationClient();
        if (!locationClient.isStarted()) locationClient.start();
        locationClient.requestLocation();
    }

    /**
     * Asks again after a null fix without building a client; once onDestroy has nulled the client,
     * this does nothing.
     */
    private void requestLocationOnly() {
        if (locationClient != null) {
            if (!locationClient.isStarted())
                locationClient.start();
            locationClient.requestLocation();
        }
    }

    private void initLocationClient() {
        locationClient = new LocationClient(AppContextHolder.getContext());
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClientOption.setProdName(getString(AppResourceIds.string.app_name));
        locationClientOption.setIsNeedAddress(false);
        locationClientOption.disableCache(false);
        // The span is in milliseconds: 1000 × 60 × 2 = 120000.
        locationClientOption.setScanSpan(1000 * 60 * 2);//设置定位上报时间间隔为两分钟.
        locationClient.setLocOption(locationClientOption);
        locationListener = new LocationListener();
        locationClient.registerLocationListener(locationListener);
    }

    private void reportLocation(String longitude, String latitude) {
        // A logged-out user stops the service here instead of uploading; readyToReport stays false
        // while the service shuts down.
        if (!UserPrefs.getInstance().getBoolean("is_login", false)) {
            stopSelf();
            return;
        }
        // The API proxy is created on the first upload and reused afterwards.
        if (clockInApi == null) clockInApi = ApiClient.getInstance().create(ClockService.class);
        clockInApi.postLocation(new ClockLocationParams(longitude, latitude))
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(ClockInService.this, false) {
                    @Override
                    public void onSuccess(ResultBean<Object> resultBean) {
                        // Re-arming the flag on both outcomes keeps a failed upload from blocking
                        // later ones.
                        readyToReport = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        readyToReport = true;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and unregisters the listener, then nulls the field, which makes
        // requestLocationOnly a no-op for any late callback.
        if (locationClient != null) {
            if (locationClient.isStarted()) locationClient.stop();
            if (locationListener != null) locationClient.unRegisterLocationListener(locationListener);
            locationClient = null;
        }
        // clear disposes the held subscriptions but leaves the composite usable, unlike dispose.
        if (disposables != null) disposables.clear();
    }

    private class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix only triggers another request; nothing is uploaded.
            if (bdLocation == null) {
                requestLocationOnly();
            } else {
                String longitude = String.valueOf(bdLocation.getLongitude());
                String latitude = String.valueOf(bdLocation.getLatitude());
                // Coordinates that StringChecker.containsLetterE flags are only logged, never
                // uploaded; Double's string form uses an E for very small or very large values,
                // such as 1.0E-5.
                if (StringChecker.containsLetterE(longitude, latitude)) {
                    LogHelper.logInfo("longitude:" + longitude + "---latitude:" + latitude);
                } else {
                    // A fix that arrives while an upload is pending is dropped, not queued.
                    if (readyToReport) {
                        readyToReport = false;
                        reportLocation(longitude, latitude);
                    }
                }
            }
        }
    }
}
