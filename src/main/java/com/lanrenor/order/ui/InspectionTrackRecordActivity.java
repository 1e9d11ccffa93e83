/*
 * Shows the recorded inspection tracks for one inspection on a Baidu map. The inspection id comes
 * from the launching intent, and both initData and the floating button ask the presenter to load
 * records for it. showRecords, showEmpty and showLoading3 are the view callbacks that update the
 * screen. showRecords redraws every track as a start marker, a colored polyline and an end marker,
 * and collects all drawn points in trackPoints. fitMapToTrack then zooms the map to those points,
 * and the map-loaded callback repeats that fit. Tapping a marker or polyline opens an info window
 * built from the name and time stored in the overlay's extra Bundle.
 */
package com.lanrenor.order.ui;

import android.os.Bundle;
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
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lanrenor.common.util.StringChecker;
import com.lanrenor.common.util.DateUtils2;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.R2;
import com.lanrenor.order.contract.InspectionTrackRecordContract;
import com.lanrenor.order.net.response.BeanForInspectionTrack;
import com.lanrenor.order.presenter.InspectionTrackRecordPresenter;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseMvpActivity;

/**
 * 巡检记录
 */
public class InspectionTrackRecordActivity extends BaseMvpActivity<InspectionTrackRecordContract.Presenter>
        implements InspectionTrackRecordContract.View2 {

    /**
     * Holds the progress bar and info text. It is hidden once tracks are drawn and shown again by
     * showEmpty.
     */
    @BindView(R2.id.progressBar_ll)
    View progressBar_ll;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.info_tv)
    TextView info_tv;
    @BindView(R2.id.mv)
    MapView mMapView;
    /**
     * Read from the "inspectId" intent extra in initViews and passed to every load request. It is
     * null if the extra is absent.
     */
    private String inspectId;

    /**
     * Taken from mMapView in initListeners and nulled in onDestroy. addTrackOverlays and
     * fitMapToTrack use it directly, so it must be set before anything is drawn.
     */
    private BaiduMap baiduMap;
    /**
     * 轨迹覆盖物所用
     */
    private List<LatLng> trackPoints;
    /**
     * 用来画轨迹线
     */
    private final int[] trackColors = new int[]{0xaaCB0909,
            0xaa17C5DA, 0xaaE373FA, 0xaa75FAC7, 0xaa4500B2,
            0xaaCA6550, 0xaaFFF285, 0xaaFF0026, 0xaa80F50A,
            0xaaDD8803, 0xaa6F86F2, 0xaaFFC500, 0xaa4DB98B, 0xaa3B9BFF,
            0xaaFD00DC, 0xaaF57F0A, 0xaaE0BB3B, 0xaa048B52,
            0xaaFF340A, 0xaa8303B4};
    /**
     * 轨迹覆盖物
     */
    private BitmapDescriptor beginIcon = BitmapDescriptorFactory.fromResource(OrderResources.drawable.ic_begin);
    /**
     * The start and end icons are created once per activity and reused for every track's markers.
     */
    private BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(OrderResources.drawable.ic_end);

    @Override
    protected InspectionTrackRecordContract.Presenter createPresenter() {
        return new InspectionTrackRecordPresenter(this);
    }

    @Override
    protected int getTitleResId() {
        return OrderResources.string.inspect_track;
    }

    @Override
    protected int getContentLayoutId() {
        return OrderResources.layout.activity_track_history;
    }

    @Override
    protected void initViews() {
        super.initViews();
        inspectId = getIntent().getStringExtra("inspectId");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        baiduMap = mMapView.getMap();
        //地图上点击折线，显示信息类
        baiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
            @Override
            public boolean onPolylineClick(Polyline polyline) {
                String info = polyline.getExtraInfo().getString("msg");
                if(DateUtils2.isEmptyOrNull(info) )
                    return false;
                List<LatLng> latLngList = polyline.getPoints();
                if (latLngList.size() < 2) return false;
                // With two points the window anchors at the first point; otherwise it anchors at
                // the middle index, e.g. 5 points give index 2 and 4 points give index 2.
                LatLng position = (latLngList.size() == 2) ?
                        latLngList.get(0) : latLngList.get(latLngList.size() / 2);
                AppCompatTextView textView = new AppCompatTextView(InspectionTrackRecordActivity.this);
                textView.setBackgroundResource(OrderResources.drawable.bg_common_language);
                textView.setTextColor(getResources().getColor(OrderResources.color.basic_text_color));
                textView.setTextSize(10);
                textView.setText(info);
                baiduMap.showInfoWindow(new InfoWindow(BitmapDescriptorFactory.fromView(textView),
                        position, 70, new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        baiduMap.hideInfoWindow();
                    }
                }));
                return true;
            }
        });

        //地图上点击折线，显示信息类
        baiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
            @Override
            public boolean onPolylineClick(Polyline polyline) {
                String username = polyline.getExtraInfo().getString("name");
                String time = polyline.getExtraInfo().getString("time");
                // Anchors at the middle point, e.g. 7 points give index 3.
                LatLng position = polyline.getPoints().get(polyline.getPoints().size() / 2);
                return showTrackInfo(username, time, position);
            }
        });
        //地图上点击覆盖物，显示信息类
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                String username = marker.getExtraInfo().getString("name");
                String time = marker.getExtraInfo().getString("time");
                // The start and end markers carry the same Bundle as their track, so either one
                // shows the same name and time range.
                return showTrackInfo(username, time, marker.getPosition());
            }
        });
        // Fits the camera once the map is ready, which covers tracks drawn before loading
        // finished. With no points yet it does nothing.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                fitMapToTrack();
            }
        });
    }

    /**
     * @param name     巡检员姓名
     * @param time     巡检员的工作时段
     * @param position 需要显示的位置
     * @return 点击覆盖物的事件是否被消费
     */
    private boolean showTrackInfo(String name, String time, LatLng position) {
        // Returning false leaves the click unconsumed when there is no name or position to show.
        if (DateUtils2.isEmptyOrNull(name)) return false;
        if (position == null) return false;
        View view = View.inflate(InspectionTrackRecordActivity.this, OrderResources.layout.track_record_marker_layout, null);
        TextView name_tv = view.findViewById(OrderResources.id.track_marker_name_tv);
        TextView time_tv = view.findViewById(OrderResources.id.track_marker_time_tv);
        name_tv.setText(name);
        time_tv.setText(time);
        // Tapping either the content view or the window itself closes the info window.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baiduMap.hideInfoWindow();
            }
        });
        InfoWindow markerInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view),
                position, 70, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {//点击图标消失
                baiduMap.hideInfoWindow();
            }
        });
        baiduMap.showInfoWindow(markerInfoWindow);
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // This is the initial load; the fab later reloads with the same id.
        presenter.loadRecords(inspectId);//请求数据
    }

    @Override
    public void showRecords(ResultBean<BeanForInspectionTrack> recordList) {
        // Expects getData() to be non-null. A null track list is handled like an empty one below.
        final List<BeanForInspectionTrack.TrackData> trackDataList = recordList.getData().getTrackData();
        // Drawing waits one second before touching the map.
        info_tv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mMapView is nulled in onDestroy and by unbind, so a callback that lands after
                // teardown returns without drawing.
                if (mMapView == null) return;
                if (trackDataList != null && trackDataList.size() > 0) {
                    progressBar_ll.setVisibility(View.INVISIBLE);//折线图显示了，进度就可以关闭了
                    // Clearing the map and trackPoints before redrawing keeps a reload from
                    // stacking old overlays and stale bounds onto the new ones.
                    mMapView.getMap().clear();
                    if (trackPoints == null) {
                        trackPoints = new ArrayList<>();
                    } else {
                        trackPoints.clear();//防止重复添加。
                    }

                    for (int i = 0; i < trackDataList.size(); i++) {
                        BeanForInspectionTrack.TrackData trackData = trackDataList.get(i);
                        // Tracks without points are skipped but still use up a color index, so
                        // each color follows the track's list position.
                        if (trackData.getPointData() != null && trackData.getPointData().size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", trackData.getUsername());
                            BeanForInspectionTrack.PointData firstPointData = trackData.getPointData().get(0);
                            BeanForInspectionTrack.PointData lastPointData
                                    = trackData.getPointData().get(trackData.getPointData().size() - 1);
                            // Labels the time range from the first and last point dates, e.g.
                            // first date A and last date B give "A - B".
                            bundle.putString("time", firstPointData.getTrackDate()
                                    + " - " + lastPointData.getTrackDate());
                            // i % 20 cycles through the 20 semi-transparent colors (alpha 0xaa),
                            // so the 21st track reuses the first color.
                            addTrackOverlays(trackData.getPointData(), bundle, trackColors[i % trackColors.length]);
                        }
                    }
                    //所有巡检的轨迹都画好了，调整地图位置。
                    fitMapToTrack();
                } else {
                    info_tv.setText("没有巡检轨迹");
                }
                // Runs in both branches, so the spinner stops whether or not tracks were found. On
                // empty data progressBar_ll stays visible to show the message.
                progressBar.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * 添加每一条巡检数据
     *
     * @param bundle 巡检用户的姓名和时间
     */
    private void addTrackOverlays(List<BeanForInspectionTrack.PointData> mPointDataList, Bundle bundle, int color) {
        List<LatLng> eachTrackPoints = new ArrayList<>();
        for (BeanForInspectionTrack.PointData pointData : mPointDataList) {
            String longitude = pointData.getLongitude();
            String latitude = pointData.getLatitude();
            // Points whose coordinate strings StringChecker.containsLetterE flags are dropped
            // before Double.parseDouble runs.
            if (StringChecker.containsLetterE(longitude, latitude)) {
                continue;
            }
            // LatLng takes latitude first, then longitude.
            eachTrackPoints.add(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
        }
        //添加起点覆盖物
        MarkerOptions sMarkerOption = new MarkerOptions();
        // Needs at least one kept point. The start marker is added even for a one-point track.
        sMarkerOption.position(eachTrackPoints.get(0));
        sMarkerOption.icon(beginIcon);
        baiduMap.addOverlay(sMarkerOption).setExtraInfo(bundle);
        //添加轨迹
        if (eachTrackPoints.size() > 1) {
            PolylineOptions mPolylineOption = new PolylineOptions()
                    .width(12).color(color).points(eachTrackPoints);
            Polyline mPolyLine = (Polyline) baiduMap.addOverlay(mPolylineOption);
            // Z index 3 draws the line above overlays that have a lower index.
            mPolyLine.setZIndex(3);
            // The start marker, the line and the end marker share one Bundle, so any of them opens
            // the same name and time.
            mPolyLine.setExtraInfo(bundle);
            //添加终点覆盖物
            MarkerOptions mMarkerOption = new MarkerOptions();
            mMarkerOption.position(eachTrackPoints.get(eachTrackPoints.size() - 1));
            mMarkerOption.icon(endIcon);
            baiduMap.addOverlay(mMarkerOption).setExtraInfo(bundle);
        }
        // Adds this track's kept points to the points that fitMapToTrack uses for bounds.
        trackPoints.addAll(eachTrackPoints);
    }

    /**
     * Builds bounds containing every drawn point and moves the camera so all of them are shown. It
     * does nothing when no points have been drawn.
     */
    private void fitMapToTrack() {
        if (trackPoints != null && trackPoints.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng l : trackPoints) {
                builder.include(l);
            }
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    @Override
    public void showEmpty() {
        // Resets to the loading state, with the panel, the spinner and the refresh text all
        // visible.
        progressBar_ll.setVisibility(View.VISIBLE);
        info_tv.setText("正在刷新...");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading3() {
        // The failure message appears after the same one-second delay as showRecords. The null
        // check covers a view that was unbound in the meantime.
        info_tv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (info_tv == null) return;
                info_tv.setText("加载失败!");
                progressBar.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @OnClick(R2.id.fab)
    public void onClick(View v) {
        // Reloads the records; showRecords clears the previous overlays before redrawing.
        presenter.loadRecords(inspectId);//请求数据
    }

    @Override
    protected void onResume() {
        // Forwards the lifecycle call to MapView. The null check covers calls made after onDestroy
        // has nulled it.
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Overlays are cleared and the map view destroyed before the base onDestroy runs. Nulling
        // both fields makes later delayed callbacks stop early.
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
