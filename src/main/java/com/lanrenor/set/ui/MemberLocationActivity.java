/*
 * Shows members' latest positions as markers on a Baidu map and refreshes them while the screen is
 * visible. A Handler message with what 0 drives each load. onResume and the floating button send
 * it, and handleMessage asks the presenter to load when the screen is resumed and the network is
 * up. showLocations queues the next message two minutes after a result arrives. showLocations also
 * replaces every marker and the latLngs list, which updateMapStatus uses to center or fit the
 * camera; the map-loaded callback calls updateMapStatus too. The status text and progress bar
 * report syncing, success with a people count, or failure.
 */
package com.lanrenor.set.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lanrenor.common.util.NetworkUtils;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.set.AppResourceIds;
import com.lanrenor.set.R2;
import com.lanrenor.set.contract.MemberLocationContract;
import com.lanrenor.set.net.response.BeanForLocation;
import com.lanrenor.set.presenter.MemberLocationPresenter;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;

public class MemberLocationActivity extends BaseMvpActivity implements MemberLocationContract.MemberLocationView {
    @BindView(R2.id.progressBar) ProgressBar progressBar;
    @BindView(R2.id.info_tv) TextView info_tv;
    @BindView(R2.id.mv) MapView mMapView;
    private BaiduMap baiduMap;
    /**
     * Positions of the last loaded batch, in data order. The list is created on the first result
     * and cleared, not replaced, on later ones; while it is null, updateMapStatus leaves the
     * camera alone.
     */
    private List<LatLng> latLngs;
    /**
     * One icon descriptor, created once per activity instance and reused for every marker.
     */
    private BitmapDescriptor locationIcon = BitmapDescriptorFactory
            .fromResource(AppResourceIds.drawable.icon_location);

    @Override
    protected IBasePresenter createPresenter() {
        return createLocationPresenter();
    }

    /**
     * Overridable hook that supplies the contract presenter to createPresenter; handleMessage
     * later casts the base presenter field back to this type to call loadLocations.
     */
    protected MemberLocationContract.Presenter createLocationPresenter() {
        return new MemberLocationPresenter(this);
    }

    @Override
    public int getContentLayoutId() {
        return AppResourceIds.layout.activity_member_location;
    }

    @Override
    protected int getTitleResId() {
        return AppResourceIds.string.member_location;
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        mMapView.removeViewAt(1);

        // baiduMap is assigned only here and nulled in onDestroy, so the null checks elsewhere
        // skip map work outside that window.
        baiduMap = mMapView.getMap();
        // 地图标注的监听
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The popup is a text view built on the fly and turned into a bitmap; it shows the
                // marker title set in showLocations, which is the username, a line break and the
                // creation time.
                AppCompatTextView appCompatTextView = new AppCompatTextView(MemberLocationActivity.this);
                appCompatTextView.setBackgroundResource(AppResourceIds.drawable.bg_common_language);
                appCompatTextView.setTextColor(getResources().getColor(AppResourceIds.color.basic_text_color));
                appCompatTextView.setTextSize(10);
                appCompatTextView.setText(marker.getTitle());
                InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(appCompatTextView), marker.getPosition(),
                        70, new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        // Tapping the popup hides it again.
                        baiduMap.hideInfoWindow();
                    }
                });
                baiduMap.showInfoWindow(infoWindow);
                // Returning true consumes the click, so the map does not also run its own marker
                // handling.
                return true;
            }
        });

        // 地图加载的监听
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Fits the camera to any markers that were loaded before the map finished loading;
                // showLocations calls updateMapStatus itself for data that arrives later.
                updateMapStatus();
            }
        });
    }

    @Override
    public void showLocations(ResultBean<List<BeanForLocation>> resultBean) {
        // Stays 0 when resultBean is null, so the count text then reports zero people while the
        // previous markers stay on the map.
        int currentPeopleSize = 0;
        if (resultBean != null) {
            currentPeopleSize = resultBean.getData().size();
            if (baiduMap != null) {
                // Clearing every overlay first makes each result fully replace the earlier markers
                // instead of piling on top of them.
                baiduMap.clear();
            }
            if (latLngs == null) {
                latLngs = new ArrayList<>();
            } else {
                latLngs.clear();
            }
            for (int i = 0; i < resultBean.getData().size(); i++) {
                BeanForLocation beanForLocation = resultBean.getData().get(i);
                MarkerOptions markerOptions = new MarkerOptions();
                String latitude = beanForLocation.getLatitude();
                String longitude = beanForLocation.getLongitude();
                // Coordinates arrive as strings; a non-numeric value makes Double.parseDouble
                // throw NumberFormatException, which ends the loop.
                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                latLngs.add(latLng);
                markerOptions.position(latLng);
                // Username and creation time on two lines; the marker click listener shows this
                // title in its popup.
                markerOptions.title(beanForLocation.getUsername() + "\n" + beanForLocation.getCreateTime());
                markerOptions.icon(locationIcon);
                markerOptions.zIndex(1);
                if (baiduMap != null) {
                    baiduMap.addOverlay(markerOptions);
                }
            }

            updateMapStatus();
        }

        // Copied into a final local so the delayed Runnables can read it.
        final int count = currentPeopleSize;
        // Two chained 500 ms delays. The first hides the spinner and shows a success text; the
        // second shows the people count and queues the next load 1000*60*2 = 120000 ms later, so
        // loads repeat about every 121 s while the screen stays resumed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                info_tv.setText("同步成功！");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        info_tv.setText(String.format(getString(AppResourceIds.string.current_people_size), count));
                        handler.sendEmptyMessageDelayed(0, 1000 * 60 * 2);
                    }
                }, 500L);
            }
        }, 500L);
    }

    /**
     * One point centers the camera on it at zoom 18; two or more build bounds that include every
     * point. A null or empty list leaves the camera unchanged.
     */
    private void updateMapStatus() {
        if (latLngs != null && latLngs.size() > 0) {
            MapStatusUpdate mapStatusUpdate;
            if (latLngs.size() == 1) {
                MapStatus mapStatus = new MapStatus.Builder().target(latLngs.get(0))
                        .zoom(18)
                        .build();
                mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            } else {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng latLng : latLngs) {
                    builder.include(latLng);
                }
                mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            }
            if (baiduMap != null) {
                baiduMap.setMapStatus(mapStatusUpdate);
            }
        }
    }

    @Override
    public void showLocationLoading() {
        // Syncing state; later replaced by the texts set in showLocations or hideLocationLoading.
        info_tv.setText("正在同步最新数据...");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLocationLoading() {
        // After 1 s, shows a failure text and hides the spinner. Nothing is rescheduled here, so
        // the next load waits for onResume or a button tap.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                info_tv.setText("数据同步失败!");
                progressBar.setVisibility(View.GONE);
            }
        }, 1000L);
    }

    /**
     * Set in onResume and cleared in onPause. removeMessages cannot cancel the Runnables queued by
     * showLocations, which may still send message 0 after the screen is paused; this flag turns
     * such a message into a no-op.
     */
    private boolean resumed = false;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0 && resumed) {
                if (NetworkUtils.isNetworkAvailable()) {
                    ((MemberLocationContract.Presenter) presenter).loadLocations();
                } else {
                    showToast("网络异常，请检查网络后重试！");
                    hideLocationLoading();
                }
                return true;
            }
            // Returning false lets the Handler pass unhandled messages on to its own
            // handleMessage.
            return false;
        }
    });

    @OnClick(R2.id.fab)
    public void onClick(View view) {
        // Drops any queued refresh before sending an immediate one, so the queued message does not
        // also fire.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        resumed = true;
        // Starts a load right away each time the screen becomes visible.
        handler.sendEmptyMessage(0);
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        resumed = false;
        // Cancels a queued refresh message; the resumed flag covers messages sent later by pending
        // Runnables.
        handler.removeMessages(0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Nulling baiduMap and mMapView makes any later callback skip map work through its null
        // checks.
        if (baiduMap != null) {
            baiduMap.clear();
            baiduMap = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }
}
