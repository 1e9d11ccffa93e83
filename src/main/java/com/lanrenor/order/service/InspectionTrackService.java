/*
 * Runs a foreground Android service that tracks an inspection route with the Baidu location client
 * and uploads positions to the order backend. A start request goes to startLocating, and a check
 * request goes to checkTrackingStatus, which asks the server for ongoing tracks before deciding
 * whether to locate or stop. Each fix flows through TrackLocationListener, which caches it,
 * broadcasts a fixed-action intent and uploads the point. The first upload waits for toStablePoint
 * to accept a point; later uploads wait for a move of at least 3 metres. needFirstFix, lastLatLng
 * and pendingPoints hold the filter state across callbacks, and LocationCache is the store shared
 * with the rest of the app.
 */
package com.lanrenor.order.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lanrenor.common.location.LocationCache;
import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.util.LogHelper;
import com.lanrenor.common.util.StringChecker;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.request.InspectionTackParams;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检循迹
 *
 */

public class InspectionTrackService extends Service implements DisposableContainer {

    /**
     * True until the stability filter yields its first accepted point; only onReceiveLocation sets
     * it to false, so the filter runs once for each service instance.
     */
    private boolean needFirstFix = true;

    /**
     * Created lazily on the first upload and reused afterwards; checkTrackingStatus builds its own
     * instance instead.
     */
    private OrderService inspectionApi;

    /**
     * 定位
     */
    private LocationClient locationClient;
    private TrackLocationListener locationListener;
    private Intent trackIntent;
    /**
     * Holds the Rx subscriptions added through the DisposableContainer methods below; it is
     * cleared in onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * 缓存前一位置
     */
    private LatLng lastLatLng;

    /**
     * 缓存稳定点集合
     */
    private List<LatLng> pendingPoints = new ArrayList<>();

    /**
     * 启动循迹
     */
    public static void startTracking(Context context) {
        // The isStart=true extra makes onStartCommand start locating directly, with no server
        // check of the tracking state.
        Intent intent = new Intent(context, InspectionTrackService.class);

        intent.putExtra("isStart", true);
        // From Android O onward a background start must use startForegroundService, which onCreate
        // pairs with its startForeground call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 校验巡检状态或结束循迹
     */
    public static void setTracking(Context context, boolean isTracking) {
        // isStart=false routes onStartCommand to checkTrackingStatus, so the server decides
        // whether tracking continues.
        Intent intent = new Intent(context, InspectionTrackService.class);
        if (isTracking) {
            intent.putExtra("isStart", false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            // Passing false stops the service outright; onDestroy then releases the location
            // client and the subscriptions.
            context.stopService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel is created only once, because the lookup by its fixed id returns a value
            // after the first creation.
            if (manager.getNotificationChannel("NotificationChannel") == null) {
                NotificationChannel channel = new NotificationChannel("NotificationChannel", "易巡后台服务", NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }
            Notification notification = new Notification.Builder(getApplicationContext(), "NotificationChannel")
                    .setContentTitle("巡检进行中...")
                    .setSmallIcon(OrderResources.Drawables.ic_launcher)
                    .build();
            // Must run soon after startForegroundService, or the system treats the service as
            // failing; notification id 100 is fixed.
            startForeground(100, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a START_STICKY restart the intent is null, which counts as a check request rather
        // than a start.
        boolean isStart = intent != null ? intent.getBooleanExtra("isStart", false) : false;
        if (isStart) {
            startLocating();
        } else {
            checkTrackingStatus();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which leads
        // back through the null-intent branch above.
        return START_STICKY;
    }

    /**
     * 启动定位
     */
    private void startLocating() {
        // A fresh fix is needed while the first stable point is still pending or nothing is
        // cached; the cache is cleared so stale positions are not reused.
        if (needFirstFix || LocationCache.getInstance().getLastLocation() == null) {
            LocationCache.getInstance().clear();
            startLocationClient();
        } else {
            // Tracking already has a fix, so listeners are only told to read the cached last
            // location again.
            sendBroadcast(getTrackIntent());
        }
    }

    /**
     * Builds the client on first use, starts it if it is stopped, and always asks for an immediate
     * fix on top of the periodic scan.
     */
    private void startLocationClient() {
        if (locationClient == null) {
            initLocationClient();
        }
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        locationClient.requestLocation();
    }

    /**
     * Unlike startLocationClient this does nothing when no client exists, for example after
     * onDestroy.
     */
    private void requestLocation() {
        if (locationClient != null) {
            if (!locationClient.isStarted()) {
                locationClient.start();
            }
            locationClient.requestLocation();
        }
    }

    /**
     * 初始化定位服务
     */
    private void initLocationClient() {
        locationClient = new LocationClient(this);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 是否打开GPS
        option.setCoorType("bd09ll");// 设置返回值的坐标类型。
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setProdName(getString(OrderResources.Strings.app_name));// 设置产品线名称
        option.setIsNeedAddress(false);// 返回的定位结果不包含地址信息
        option.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向
        option.disableCache(false);// 不禁用缓存定位
        // With a 5000 ms scan span, the four fixes that toStablePoint needs take about 15 seconds
        // at the least.
        option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
        locationClient.setLocOption(option);

        locationListener = new TrackLocationListener();
        locationClient.registerLocationListener(locationListener);
    }

    @Override
    public boolean add(Disposable disposable) {
        // A disposed composite rejects additions, so a new one replaces it; the same guard keeps
        // remove and delete from acting on a disposed or null container.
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

    /**
     * 接收定位信息的广播意图
     *
     * @return 获取实例化的意图
     */
    private Intent getTrackIntent() {
        // A single action-only intent is reused for every broadcast; receivers read the position
        // from LocationCache, because no extras are attached.
        if (trackIntent == null) {
            trackIntent = new Intent();
            trackIntent.setAction("com.lanrenor.other.service.InspectionTrackService");
        }
        return trackIntent;
    }

    /**
     * 首次定位稳定:连续3次稳定定位点视为稳定
     *
     * @param location 当前定位点
     */
    @Nullable
    private LatLng toStablePoint(BDLocation location) {
        // Such fixes are dropped before they can change lastLatLng or pendingPoints.
        if (StringChecker.containsLetterE(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()))) {
            //位置信息不正常
            return null;
        }
        if (location.getRadius() > 40) {
            //精度半径大于40，丢弃该结果
            return null;
        }

        LatLng currentPoint = new LatLng(location.getLatitude(), location.getLongitude());
        // The first accepted fix is only an anchor. For example, fixes A, B, C and D each within
        // 20 m of the one before give null, null, null and then D.
        if (lastLatLng == null) {
            lastLatLng = currentPoint;
            return null;
        }
        double dist = DistanceUtil.getDistance(lastLatLng, currentPoint);
        // A jump of more than 20 m makes the current point the new anchor and discards the points
        // gathered so far, so the count of three starts again.
        if (dist > 20) {
            //点位不稳定，重新获取稳定点
            lastLatLng = currentPoint;
            pendingPoints.clear();
            return null;
        }
        //点位稳定，存入缓存的稳定点

        lastLatLng = currentPoint;
        pendingPoints.add(currentPoint);
        // On success the state is reset so that another run would need a new anchor.
        if (pendingPoints.size() >= 3) {
            //获得稳定点
            pendingPoints.clear();
            lastLatLng = null;
            return currentPoint;
        }
        return null;
    }

    /**
     * 定位结果监听
     */
    private class TrackLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                // A null result triggers another request instead of waiting for the next scan.
                requestLocation();
                return;
            }

            if (StringChecker.containsLetterE(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()))) {
                //位置信息不正常
                return;
            }
            //缓存最近一次定位
            LocationCache.getInstance().setLastLocation(location);
            //返回定位信息给前端
            sendBroadcast(getTrackIntent());
            // Until a stable point appears, fixes are still cached and broadcast but never
            // uploaded.
            if (needFirstFix) {
                if (toStablePoint(location) == null) {
                    return;
                }
                //第一次定位
                LocationCache.getInstance().setLocation(location);
                needFirstFix = false;
                uploadLocation();
                return;
            }
            // After the first fix, LocationCache.getLocation holds the last uploaded position,
            // while getLastLocation holds the latest raw fix.
            BDLocation old = LocationCache.getInstance().getLocation();
            if (old == null) {
                LocationCache.getInstance().setLocation(location);
            } else {
                LatLng oldLocation = new LatLng(old.getLatitude(), old.getLongitude());
                LatLng newLocation = new LatLng(location.getLatitude(), location.getLongitude());
                double distance = DistanceUtil.getDistance(oldLocation, newLocation);
                // Moves under 3 metres count as jitter; the stored position stays as it was, so
                // slow drift still adds up until it reaches 3 m.
                if (distance < 3) {
                    //数据不变
                    return;
                }
                //更新当前位置并上传到后台
                LocationCache.getInstance().setLocation(location);
            }
            uploadLocation();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清理定位
        if (locationClient != null) {
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient = null;
        }
        //清理订阅
        if (disposables != null) {
            // clear disposes the subscriptions but leaves the composite usable, unlike dispose.
            disposables.clear();
        }
    }

    /**
     * 上传当前位置
     */
    private void uploadLocation() {

        // Without a logged-in user, tracking ends and the cached positions are discarded.
        if (!UserPrefs.getInstance().getBoolean("is_login", false)) {
            /*未登陆*/
            LocationCache.getInstance().clear();
            stopSelf();
            return;
        }

        BDLocation location = LocationCache.getInstance().getLocation();
        if (location == null) {
            /*位置信息为空*/
            return;
        }
        String longitude = String.valueOf(location.getLongitude());
        String latitude = String.valueOf(location.getLatitude());
        if (StringChecker.containsLetterE(longitude, latitude)) {
            /*位置信息不正常*/
            LogHelper.logInfo("longitude:" + longitude + "---latitude:" + latitude);
            return;
        }
        InspectionTackParams params = new InspectionTackParams(longitude, latitude);
        // The request goes out on the schedulers from RxSchedulers; its result can end the
        // service.
        if (inspectionApi == null) {
            inspectionApi = ApiClient.getInstance().create(OrderService.class);
        }
        inspectionApi.addInspectionTrack(params).compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(InspectionTrackService.this, false) {
                    public void handleStopResult(ResultBean<Integer> result) {
                        /*停止定位*/
                        if (result.getData() == 0) {
                            LocationCache.getInstance().clear();
                            stopSelf();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed upload does not retry the point; it asks the server whether a
                        // track is still ongoing, which either resumes locating or stops.
                        checkTrackingStatus();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleStopResult((ResultBean<Integer>) o);
                    }
                });
    }

    /**
     * 服务启动后验证巡检状态
     */
    private void checkTrackingStatus() {

        if (!UserPrefs.getInstance().getBoolean("is_login", false)) {
            /*未登陆*/
            LocationCache.getInstance().clear();
            stopSelf();
            return;
        }

        ApiClient.getInstance().create(OrderService.class)
                .getGoingTracks()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(InspectionTrackService.this, false) {

                    public void handleStatusResult(ResultBean<List<String>> result) {
                        // A non-empty list of ongoing tracks keeps the service locating; an empty
                        // list ends it.
                        if (result.getData().size() > 0) {
                            startLocating();
                        } else {
                            LocationCache.getInstance().clear();
                            stopSelf();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike an upload error, a failed status check stops the service rather
                        // than retrying.
                        LocationCache.getInstance().clear();
                        stopSelf();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleStatusResult((ResultBean<List<String>>) o);
                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents.
        return null;
    }
}
