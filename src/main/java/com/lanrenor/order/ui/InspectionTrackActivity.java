/*
 * Runs an inspection-track screen: a Baidu map shows the device's cached location while a tracking
 * service runs, and a slide-up panel collects an abnormality record for submission. The record
 * holds a device type, a device, a defect type, a description and up to four uploaded photos.
 * Startup goes initViews (intent extras), then initData (builds AddUnusualParams), then
 * startTrack, which checks GPS and asks the presenter to start the track unless it is already
 * running. onTrackStarted then requests location permission, registers a broadcast receiver and
 * starts InspectionTrackService; each broadcast leads to updateCurrentLocation, which reads
 * LocationCache rather than the intent. Selections come back through onActivityResult and
 * presenter callbacks into the shared unusualParams, where the checks treat -1 and null as unset,
 * and onRecordSubmitted restores those markers after a submission.
 */
package com.lanrenor.order.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.lanrenor.common.location.LocationCache;
import com.lanrenor.common.util.DateUtils2;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.util.ImageUploader;
import com.lanrenor.common.util.StringChecker;
import com.lanrenor.common.util.permission.PermissionRequest;
import com.lanrenor.common.util.permission.PermissionResult;
import com.lanrenor.common.net.response.BeanForDeviceList;
import com.lanrenor.common.ui.ShowPictureActivity;
import com.lanrenor.common.widget.DeviceTypeSelectDialog;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.R;
import com.lanrenor.order.R2;
import com.lanrenor.order.contract.InspectionTrackContract;
import com.lanrenor.order.gps.LocationUtils;
import com.lanrenor.order.net.request.AddUnusualParams;
import com.lanrenor.order.presenter.InspectionTrackPresenter;
import com.lanrenor.order.service.InspectionTrackService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import library.base.BaseMvpActivity;
import library.picture.PictureChooser;
import library.picture.PictureSelector;

/**
 * Serves as the presenter's View2 and as the photo upload callback; every click handler is gated
 * on paramsReady, so a screen opened with incomplete extras stays in its error state.
 */
public class InspectionTrackActivity extends BaseMvpActivity<InspectionTrackContract.Presenter> implements InspectionTrackContract.View2, ImageUploader.UploadCallback {

    @BindView(R2.id.tab_left_tv)
    TextView tab_left_tv;

    @BindView(R2.id.tab_right_tv)
    TextView tab_right_tv;

    @BindView(R2.id.text_input_count)
    TextView textInputCount;

    @BindView(R2.id.tv_device_type)
    TextView tvDeviceType;

    @BindView(R2.id.tv_device_name)
    TextView tvDeviceName;

    @BindView(R2.id.tv_defect_type)
    TextView tvDefectType;

    @BindView(R2.id.edit_unusual_desc)
    AppCompatEditText editUnusualDetailDesc;

    @BindView(R2.id.tv_send_photo)
    TextView tv_send_photo;

    @BindView(R2.id.option_ll)
    LinearLayout option_ll;

    @BindView(R2.id.retry_tv)
    TextView retry_tv;

    @BindView(R2.id.info)
    TextView info;

    @BindView(R2.id.progressBar)
    ProgressBar progressBar;

    @BindView(R2.id.sliding_layout)
    SlidingUpPanelLayout mLayout;

    //****************定义MapView对象，用于显示地图*******************
    @BindView(R2.id.bmapView)
    MapView mMapView;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.add_record_title_iv)
    ImageView add_record_title_iv;

    // 添加巡检记录图片信息
    @BindView(R2.id.iv_image_1)
    ImageView iv_image_1;

    // 第一张图片区域
    @BindView(R2.id.rl_image_group_1)
    RelativeLayout rl_image_group_1;

    @BindView(R2.id.iv_image_2)
    ImageView iv_image_2;

    // 第二张图片区域
    @BindView(R2.id.rl_image_group_2)
    RelativeLayout rl_image_group_2;

    @BindView(R2.id.iv_image_3)
    ImageView iv_image_3;

    // 第三张图片区域
    @BindView(R2.id.rl_image_group_3)
    RelativeLayout rl_image_group_3;

    @BindView(R2.id.iv_image_4)
    ImageView iv_image_4;

    // 第四张图片区域
    @BindView(R2.id.rl_image_group_4)
    RelativeLayout rl_image_group_4;
    //添加巡检记录图片信息结束

    private BaiduMap baiduMap;

    /**
     * True once the track is known to be running, either from the isRunning extra or after
     * onTrackStarted; startTrack uses it to skip asking the presenter to start the track again.
     */
    private boolean trackRunning = false;
    /**
     * Set only after initData has parsed all three extras into unusualParams; onClick refuses
     * every action while it is false, which also keeps the handlers away from a null
     * unusualParams.
     */
    private boolean paramsReady = false;
    /**
     * Kept as the raw extra string because the presenter's track status calls take it in that
     * form; initData also parses it as a long for unusualParams.
     */
    private String inspectId;
    private String stationCode;
    private String stationType;
    /**
     * The abnormality record being edited; form selections, the description and uploaded photo
     * URLs are written straight into it, and it is passed whole to submitUnusual.
     */
    private AddUnusualParams unusualParams;

    @Override
    protected InspectionTrackContract.Presenter createPresenter() {
        return new InspectionTrackPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_inspection_track;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // These extras must all be non-empty and numeric, because initData parses them with
        // Long.parseLong and Integer.parseInt, which throw NumberFormatException on any other
        // text.
        stationCode = getIntent().getStringExtra("stationCode");
        stationType = getIntent().getStringExtra("stationType");
        inspectId = getIntent().getStringExtra("inspectId");
        // When the caller passes isRunning true, startTrack goes straight to onTrackStarted
        // without asking the presenter.
        trackRunning = getIntent().getBooleanExtra("isRunning", false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            //设置标题
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only the settled COLLAPSED and EXPANDED states swap the header arrow; intermediate
        // states such as DRAGGING leave the icon unchanged.
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED || newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    add_record_title_iv.setImageResource(newState == SlidingUpPanelLayout.PanelState.COLLAPSED ? R.drawable.line_up : R.drawable.line_down);
                }
            }
        });

        //最多输入80个字
        InputFilter[] filters = {new InputFilter.LengthFilter(80)};
        // LengthFilter rejects input past 80 characters, so the counter updated below never shows
        // more than 80.
        editUnusualDetailDesc.setFilters(filters);
        editUnusualDetailDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fills the d_80 format string with the current length; for example, 12 typed
                // characters put 12 into that string.
                textInputCount.setText(String.format(getString(R.string.d_80), s.toString().length()));
            }
        });

        mMapView.removeViewAt(1);
        // 获取百度地图mMapView对象
        baiduMap = mMapView.getMap();
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //是否启用默认图标
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        //监听地图touch事件，用于拖动地图时，停止自动定位当前位置
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // Only the finger lift ends following, so any drag or tap on the map stops
                // updateCurrentLocation from recentering until the fab_iv button sets
                // followLocation back to true.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    followLocation = false;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Any missing extra leaves paramsReady false and hides the spinner, so no track is started
        // and every click shows the same error toast.
        if (DateUtils2.isEmptyOrNull(inspectId) || DateUtils2.isEmptyOrNull(stationType) || DateUtils2.isEmptyOrNull(stationCode)) {
            info.setText("工单信息异常！");
            progressBar.setVisibility(View.GONE);
            showToast("工单信息异常！");
            return;
        }
        // Parsing happens before paramsReady is set, so a parse failure never leaves the params
        // marked ready.
        unusualParams = new AddUnusualParams(Long.parseLong(inspectId));
        unusualParams.stationCode = Integer.parseInt(stationCode);
        unusualParams.stationType = Integer.parseInt(stationType);
        paramsReady = true;
        startTrack();
    }

    private void startTrack()
    {
        // startTrack is re-entered from the retry link and when the GPS settings screen (request
        // 9002) returns, so it redoes every check on each call.
        if (checkGpsEnabled()) {
            // Draws the last cached location at once, so the map is positioned before the first
            // broadcast arrives.
            updateCurrentLocation();
            if (trackRunning) {
                onTrackStarted();
            } else {
                // The track is only started through the presenter here; the permission request and
                // service start-up wait for onTrackStarted.
                presenter.updateTrackStatus(inspectId, true);
            }
        } else {
            // With GPS off, the dialog from checkGpsEnabled is already showing; the retry link
            // lets the user run startTrack again later.
            info.setText(R.string.no_gsp);
            retry_tv.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTrackStarted() {
        // Marks the track running before the permission request, so a later retry through
        // startTrack calls onTrackStarted directly instead of going through the presenter again.
        trackRunning = true;
        requestLocationPermission();
    }

    private boolean checkGpsEnabled() {
        // Returns false right after showing the dialog, which does not block. Choosing the
        // positive button opens location settings under request code 9002, and that result calls
        // startTrack again in onActivityResult.
        if (LocationUtils.isGpsEnabled(this)) {
            return true;
        }
        DialogUtils.showMessageDialog(this, "需要开启GPS定位服务,是否马上设置？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    LocationUtils.openLocationSettings(InspectionTrackActivity.this, 9002);
                }
                dialogInterface.dismiss();
            }
        });
        return false;
    }

    /**
     * Serves as the permission request code and as a case label in onActivityResult, which
     * requires it to stay final with a constant initializer.
     */
    private final int REQ_CODE_LOCATION = 9001;
    private void requestLocationPermission()
    {
        new PermissionRequest()
                .with(this)
                .requestCode(REQ_CODE_LOCATION)
                .callback(new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onResult(PermissionResult pr) {
                        // On denial the screen shows the retry link; retry goes back through
                        // startTrack and, with trackRunning now true, straight to this request
                        // again.
                        if (!pr.isGranted()) {
                            retry_tv.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            info.setText("缺少定位权限！");
                            info.setTextColor(getResources().getColor(R.color.color_power));
                            return;
                        }
                        // 权限允许，开始录制轨迹
                        retry_tv.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        info.setText(R.string.gsp_running);
                        info.setTextColor(getResources().getColor(R.color.ui_green_text_color));
                        //注册定位receiver
                        locationReceiver = new LocationReceiver();
                        // The receiver is created and registered before the service is started,
                        // and onDestroy unregisters it.
                        IntentFilter filter = new IntentFilter();
                        // Only broadcasts carrying this exact action reach LocationReceiver.
                        filter.addAction("com.lanrenor.other.service.InspectionTrackService");
                        registerReceiver(locationReceiver, filter);
                        InspectionTrackService.startTracking(InspectionTrackActivity.this);
                    }
                })
                .request(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    @Override
    public void onTrackFinished() {
        // Runs after the presenter ends the track; it informs InspectionTrackService through
        // setTracking and closes the screen.
        InspectionTrackService.setTracking(this, true);
        finish();
    }

    @Override
    public void showMessageDialog(String message) {
        DialogUtils.showSingleButtonDialog(this, message, R.string.back, null);
    }

    @Override
    public void showMenu(ArrayList<BeanForMenuMoreListItem> menuList) {
        // Opens the shared menu screen in content type 2 with the current deviceTypeCode
        // preselected as a string; the pick returns through REQUEST_CODE_DEVICE_TYPE.
        Intent intentCommonMenu = new Intent(this, CommonMenuActivity.class);
        intentCommonMenu.putExtra("menu_content_type", 2);
        intentCommonMenu.putExtra("menu_selected_type", String.valueOf(unusualParams.deviceTypeCode));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("menu_content", menuList);
        intentCommonMenu.putExtras(bundle);
        startActivityForResult(intentCommonMenu, REQUEST_CODE_DEVICE_TYPE);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void showDevices(List<BeanForDeviceList> deviceList) {
        final DeviceTypeSelectDialog selectDialog;
        // A single top-level entry is opened directly at its sub-devices in mode 1; otherwise the
        // whole list goes in with mode 0, and an empty list also takes that branch.
        if (deviceList.size() == 1) {
            selectDialog = new DeviceTypeSelectDialog(this, deviceList.get(0).subDevices,
                    1, R.style.ActionSheetDialogStyle);
        } else {
            selectDialog = new DeviceTypeSelectDialog(this, deviceList, 0,
                    R.style.ActionSheetDialogStyle);
        }
        selectDialog.setOnConfirmListener(new DeviceTypeSelectDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String deviceCode, String deviceName, int partitionCode, String partitionName) {
                // Only the device name, code and partition are stored; the device type chosen
                // earlier stays, tying the device to the type the list was loaded for.
                tvDeviceName.setText(deviceName);
                unusualParams.deviceCode = deviceCode;
                unusualParams.partitionCode = partitionCode;
                unusualParams.partitionName = partitionName;
            }
        });
        selectDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Some case labels are final int fields declared further down; Java accepts them because
        // final fields with constant initializers are constant expressions.
        switch (requestCode) {
            case REQ_CODE_LOCATION:
                // Re-runs the permission request whenever this request code comes back, whatever
                // the result code.
                requestLocationPermission();
                break;
            // The camera result uses the path reported earlier through onImageCaptured. A
            // cancelled shot or a missing path uploads nothing, and the path is cleared either way
            // so an old file cannot be sent again.
            case 8886:
                // 拍照
                if (resultCode == RESULT_OK && pendingPhotoPath != null) {
                    List<String> tmParamList = new ArrayList<>();
                    tmParamList.add(pendingPhotoPath);
                    showToast("正在上传图片");
                    ImageUploader.uploadImages(this, tmParamList, this);
                }
                pendingPhotoPath = null;
                break;
            case 8887:
                // 相册选择
                if (resultCode == RESULT_OK) {
                    showToast("正在上传图片");
                    // Paths come from the picker's result intent; the upload runs only when at
                    // least one path came back.
                    List<String> tmParamList = PictureSelector.obtainPathResult(data);
                    if (tmParamList != null && tmParamList.size() > 0) {
                        ImageUploader.uploadImages(this, tmParamList, this);
                    }
                }
                break;
            case 9002:
                // Return from the GPS settings screen opened by checkGpsEnabled; startTrack checks
                // GPS again and shows the dialog anew if it is still off.
                startTrack();
                break;
            case REQUEST_CODE_DEVICE_TYPE:
                if (resultCode == RESULT_OK) {
                    String deviceTypeCode = data.getStringExtra("code");
                    String name = data.getStringExtra("name");
                    // A new device type invalidates the chosen device and partition, so they go
                    // back to null and -1 and the name label to 必选; the defect type is left as it
                    // was.
                    unusualParams.deviceTypeCode = Integer.parseInt(deviceTypeCode);
                    if (name != null && name.length() > 0)
                        tvDeviceType.setText(name);
                    tvDeviceName.setText("必选");
                    unusualParams.deviceCode = null;
                    unusualParams.partitionName = null;
                    unusualParams.partitionCode = -1;
                }
                break;
            case REQUEST_CODE_DEFECT_TYPE:
                if (resultCode == RESULT_OK) {
                    // A missing extra yields -1, the same value the commit check treats as not
                    // chosen; a null label shows the kong string instead.
                    int selectedDefectCode = data.getIntExtra("selected_defect_type_code", -1);
                    String selectedType = data.getStringExtra("selected_defect_type");
                    unusualParams.defectTypeCode = selectedDefectCode;
                    if (selectedType != null) {
                        tvDefectType.setText(selectedType);
                    } else {
                        tvDefectType.setText(R.string.kong);
                    }
                }
                break;
            case REQUEST_CODE_ADD_UNUSUAL:
                // pickPhoto's permission request uses this code, so its return reopens the
                // chooser.
                pickPhoto();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecordSubmitted() {
        // Restores every form field to the markers the commit checks look for (-1 or null) and
        // every label to 必选, so the next record starts empty.
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        unusualParams.deviceTypeCode = -1;
        tvDeviceType.setText("必选");
        unusualParams.deviceCode = null;
        unusualParams.partitionName = null;
        unusualParams.partitionCode = -1;
        tvDeviceName.setText("必选");
        unusualParams.defectTypeCode = -1;
        tvDefectType.setText("必选");
        unusualParams.abnormalDescribe = null;
        editUnusualDetailDesc.setText("");
        // With the photos cleared, the camera button (which onSuccess disables at four photos) is
        // re-enabled here with its normal color and icon.
        unusualParams.photoAddress.clear();
        tv_send_photo.setEnabled(true);
        tv_send_photo.setTextColor(getResources().getColor(R.color.basic_text_green));
        Drawable top1 = getResources().getDrawable(R.drawable.ic_camera);
        top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
        tv_send_photo.setCompoundDrawables(top1, null, null, null);
        refreshPhotoViews();
        showToast("提交成功！");
    }

    /**
     * Set only by onImageCaptured and consumed by the 8886 result; pickPhoto, cancel and
     * permission denial clear it so an old path is not uploaded.
     */
    private String pendingPhotoPath = null;
    /**
     * Request code shared by the photo permission request and the onActivityResult case that
     * reopens the chooser.
     */
    private final int REQUEST_CODE_ADD_UNUSUAL = 10015;

    /**
     * Result codes for the device type menu and the defect type screen; like REQ_CODE_LOCATION
     * they double as case labels and must remain constant expressions.
     */
    private final int REQUEST_CODE_DEVICE_TYPE = 9005;
    private final int REQUEST_CODE_DEFECT_TYPE = 9006;

    /**
     * While true, updateCurrentLocation recenters the camera on each update; a map touch clears it
     * and fab_iv sets it again.
     */
    private boolean followLocation = true;

    @OnClick({R2.id.retry_tv, R2.id.rl_device_type, R2.id.rl_device_name, R2.id.rl_defect_type,
            R2.id.iv_image_1, R2.id.iv_image_2, R2.id.iv_image_3, R2.id.iv_image_4,
            R2.id.bt_del_1, R2.id.bt_del_2, R2.id.bt_del_3, R2.id.bt_del_4, R2.id.tv_send_photo,
            R2.id.fab_iv, R2.id.commit_inspect_track_tv, R2.id.add_record_title_rl, R2.id.tab_left_tv,
            R2.id.tab_right_tv, R2.id.btn_commit})
    public void onClick(View view) {
        // Every listed view, including retry, the tabs and the panel header, is ignored until
        // initData has built unusualParams.
        if (!paramsReady) {
            showToast("工单信息异常！");
            return;
        }
        int vid = view.getId();
        if (vid == R.id.retry_tv) {
            startTrack();
        } else if (vid == R.id.rl_device_type) {
            presenter.loadDeviceTypes(stationCode);
        } else if (vid == R.id.rl_device_name) {
            // Device name and defect type both depend on the device type, so they stay blocked
            // while deviceTypeCode is -1.
            if (unusualParams.deviceTypeCode == -1) {
                showToast("请先选择设备类型");
            } else {
                presenter.loadStationDevices(unusualParams.stationCode, unusualParams.deviceTypeCode);
            }
        } else if (vid == R.id.rl_defect_type) {
            if (unusualParams.deviceTypeCode == -1) {
                showToast("请先选择设备类型");
            } else {
                Intent intent = new Intent();
                intent.setClass(this, SelectDefectTypeActivity.class);
                intent.putExtra("station_type", unusualParams.stationType);
                intent.putExtra("device_type_code", unusualParams.deviceTypeCode);
                startActivityForResult(intent, REQUEST_CODE_DEFECT_TYPE);
            }
        } else if (vid == R.id.iv_image_1) {
            // Each thumbnail opens the viewer only if a photo exists at its index, with the whole
            // list and the start index passed along; with two photos, taps on the third and fourth
            // are ignored.
            if (unusualParams.photoAddress.size() > 0) {
                ShowPictureActivity.start(this, 0, unusualParams.photoAddress);
            }
        } else if (vid == R.id.iv_image_2) {
            if (unusualParams.photoAddress.size() > 1) {
                ShowPictureActivity.start(this, 1, unusualParams.photoAddress);
            }
        } else if (vid == R.id.iv_image_3) {
            if (unusualParams.photoAddress.size() > 2) {
                ShowPictureActivity.start(this, 2, unusualParams.photoAddress);
            }
        } else if (vid == R.id.iv_image_4) {
            if (unusualParams.photoAddress.size() > 3) {
                ShowPictureActivity.start(this, 3, unusualParams.photoAddress);
            }
        } else if (vid == R.id.bt_del_1) {
            // deletePhoto asks for confirmation before removing the photo at that position.
            deletePhoto(0);
        } else if (vid == R.id.bt_del_2) {
            deletePhoto(1);
        } else if (vid == R.id.bt_del_3) {
            deletePhoto(2);
        } else if (vid == R.id.bt_del_4) {
            deletePhoto(3);
        } else if (vid == R.id.fab_iv) {
            // Recenters on the cached location and resumes following after a map touch turned it
            // off.
            followLocation = true;
            updateCurrentLocation();
        } else if (vid == R.id.tv_send_photo) {
            pickPhoto();
        } else if (vid == R.id.btn_commit) {
            // 补全工单信息
            if (option_ll.getVisibility() == View.VISIBLE) {
                // Device type, device and defect type are required only while the left tab's
                // option area is visible; with it hidden, only the description is checked.
                if (unusualParams.deviceTypeCode == -1) {
                    showToast("请选择设备类型");
                    return;
                }
                if (unusualParams.deviceCode == null) {
                    showToast("请选择设备名称");
                    return;
                }
                if (unusualParams.defectTypeCode == -1) {
                    showToast("请选择缺陷类型");
                    return;
                }
            }
            if (editUnusualDetailDesc.getText() == null) {
                showToast("请输入缺陷描述");
                return;
            }
            // Whitespace-only text counts as empty because it is trimmed before the check.
            String unusualDetail = editUnusualDetailDesc.getText().toString().trim();
            if (DateUtils2.isEmptyOrNull(unusualDetail)) {
                showToast("请输入缺陷描述");
                return;
            }
            unusualParams.abnormalDescribe = unusualDetail;
            // Submission happens only on the positive button; the form is cleared in
            // onRecordSubmitted, not here.
            DialogUtils.showMessageDialog(this, "点击确认，添加巡检记录。添加成功后将不能修改！", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        presenter.submitUnusual(unusualParams);
                    }
                    dialogInterface.dismiss();
                }
            });
        } else if (vid == R.id.commit_inspect_track_tv) {
            //结束巡检工单
            DialogUtils.showMessageDialog(this, (new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())).format(new Date(System.currentTimeMillis()))
                    + "\n点击确认，结束巡检", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Ending the track happens only on the positive button, through
                    // updateTrackStatus with false; the prompt opens with the current time
                    // formatted yyyy/MM/dd HH:mm in the device locale.
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        presenter.updateTrackStatus(inspectId, false);
                    }
                    dialogInterface.dismiss();
                }
            });
            // Whatever the dialog's outcome, this switches to the left tab and shows the option
            // area, just as tapping tab_left_tv does.
            if (option_ll.getVisibility() != View.VISIBLE) {
                tab_left_tv.setTextColor(getResources().getColor(R.color.basic_white));
                tab_left_tv.setBackgroundResource(R.drawable.tab_left_bg_ic_h);
                tab_right_tv.setTextColor(getResources().getColor(R.color.ui_green_text_color));
                tab_right_tv.setBackgroundResource(R.drawable.tab_right_bg_ic);
                option_ll.setVisibility(View.VISIBLE);
            }
        } else if (vid == R.id.tab_left_tv) {
            //左侧标签
            if (option_ll.getVisibility() != View.VISIBLE) {
                tab_left_tv.setTextColor(getResources().getColor(R.color.basic_white));
                tab_left_tv.setBackgroundResource(R.drawable.tab_left_bg_ic_h);
                tab_right_tv.setTextColor(getResources().getColor(R.color.ui_green_text_color));
                tab_right_tv.setBackgroundResource(R.drawable.tab_right_bg_ic);
                option_ll.setVisibility(View.VISIBLE);
            }
        } else if (vid == R.id.tab_right_tv) {
            //右侧标签
            if (option_ll.getVisibility() == View.VISIBLE) {
                // Hiding the option area also turns off the device and defect checks in the
                // btn_commit branch.
                tab_left_tv.setTextColor(getResources().getColor(R.color.ui_green_text_color));
                tab_left_tv.setBackgroundResource(R.drawable.tab_left_bg_ic);
                tab_right_tv.setTextColor(getResources().getColor(R.color.basic_white));
                tab_right_tv.setBackgroundResource(R.drawable.tab_right_bg_ic_h);
                option_ll.setVisibility(View.GONE);
            }
        } else if (vid == R.id.add_record_title_rl && mLayout != null) {
            // Any state other than COLLAPSED, including ANCHORED, collapses on tap; only a
            // collapsed panel expands.
            if (mLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        }
    }

    private void pickPhoto()
    {
        pendingPhotoPath = null;
        // Allows only the free slots out of four; with one photo stored, the chooser allows three
        // more.
        PictureChooser.show(this, 4 - unusualParams.photoAddress.size(), new PictureChooser.ChooserCallback() {
            @Override
            public void onPermissionDenied(@NonNull String reason) {
                // The reason string is passed as the permission to request; a grant reopens the
                // chooser through pickPhoto.
                pendingPhotoPath = null;
                new PermissionRequest()
                        .with(InspectionTrackActivity.this)
                        .requestCode(REQUEST_CODE_ADD_UNUSUAL)
                        .callback(new PermissionRequest.PermissionCallback() {
                            @Override
                            public void onResult(PermissionResult pr) {
                                if (pr.isGranted()) {
                                    pickPhoto();
                                }
                            }
                        })
                        .request(new String[] {reason});
            }

            @Override
            public void onImageCaptured(@Nullable String localFilePath) {
                // Only stores the path; the upload starts once the capture result arrives under
                // request 8886.
                pendingPhotoPath = localFilePath;
            }

            @Override
            public void onCancel() {
                pendingPhotoPath = null;
            }
        });
    }

    private void updateCurrentLocation()
    {
        // Reads the most recent fix from LocationCache; with none cached, the map is left
        // unchanged.
        BDLocation bdLocation = LocationCache.getInstance().getLastLocation();
        if (bdLocation != null) {
            // Coordinates whose string form contains E are skipped. Double.toString uses
            // scientific notation for nonzero magnitudes below 0.001, so a value such as 1.0E-5
            // never reaches the map, while 0.0 prints as 0.0 and passes.
            if (StringChecker.containsLetterE(String.valueOf(bdLocation.getLongitude()), String.valueOf(bdLocation.getLatitude()))) {
                return;
            }

            info.setText("正在进行中...");
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0)
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locData);
            // Zoom 18 is applied on every followed update, so any zoom change is reset while
            // following is on.
            if (followLocation) {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    /**
     * 刷新添加巡检记录的图片部分
     */
    private void refreshPhotoViews() {
        // All four groups are hidden first and then the first n are shown, so photos shift down
        // after a deletion; deleting photo 2 of 3 leaves groups 1 and 2 visible, with the old
        // third photo in slot 2.
        rl_image_group_1.setVisibility(View.GONE);
        rl_image_group_2.setVisibility(View.GONE);
        rl_image_group_3.setVisibility(View.GONE);
        rl_image_group_4.setVisibility(View.GONE);
        if (unusualParams.photoAddress.size() > 0) {
            rl_image_group_1.setVisibility(View.VISIBLE);
            String url1 = unusualParams.photoAddress.get(0);
            if (url1 != null) {
                //判断图片路径是否包含http://
                url1 = url1.contains("http://") || url1.contains("https://") ? url1 : "http://" + url1;
                Glide.with(this).load(url1).priority(Priority.HIGH).into(iv_image_1);
            }
        }
        if (unusualParams.photoAddress.size() > 1) {
            rl_image_group_2.setVisibility(View.VISIBLE);
            String url2 = unusualParams.photoAddress.get(1);
            if (url2 != null) {
                //判断图片路径是否包含http://
                url2 = url2.contains("http://") || url2.contains("https://") ? url2 : "http://" + url2;
                Glide.with(this).load(url2).priority(Priority.HIGH).into(iv_image_2);
            }
        }
        if (unusualParams.photoAddress.size() > 2) {
            rl_image_group_3.setVisibility(View.VISIBLE);
            String url3 = unusualParams.photoAddress.get(2);
            if (url3 != null) {
                //判断图片路径是否包含http://
                url3 = url3.contains("http://") || url3.contains("https://") ? url3 : "http://" + url3;
                Glide.with(this).load(url3).priority(Priority.HIGH).into(iv_image_3);
            }
        }
        if (unusualParams.photoAddress.size() > 3) {
            rl_image_group_4.setVisibility(View.VISIBLE);
            String url4 = unusualParams.photoAddress.get(3);
            if (url4 != null) {
                //判断图片路径是否包含http://
                url4 = url4.contains("http://") || url4.contains("https://") ? url4 : "http://" + url4;
                Glide.with(this).load(url4).priority(Priority.HIGH).into(iv_image_4);
            }
        }
    }

    /**
     * 删除指定缺陷图片
     * @param index 第index张图片
     */
    private void deletePhoto(final int index) {
        DialogUtils.showMessageDialog(this, "确认要删除照片?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    // Checked before removal: a full list is about to drop to three, so the camera
                    // button disabled at four is re-enabled.
                    if (unusualParams.photoAddress.size() == 4) {
                        tv_send_photo.setEnabled(true);
                        tv_send_photo.setTextColor(getResources().getColor(R.color.basic_text_green));
                        Drawable top1 = getResources().getDrawable(R.drawable.ic_camera);
                        top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
                        tv_send_photo.setCompoundDrawables(top1, null, null, null);
                    }
                    // index is an int, so this removes by position in the list as it stands when
                    // the user confirms.
                    unusualParams.photoAddress.remove(index);
                    refreshPhotoViews();
                }
                dialogInterface.dismiss();
            }
        });
    }

    @Override
    public void onSuccess(List<String> urlList) {
        // A null list is ignored; otherwise each URL is appended, and the camera button is
        // disabled when the count reaches exactly four.
        if (urlList == null) {
            return;
        }
        for (String url : urlList) {
            unusualParams.photoAddress.add(url);
            if (unusualParams.photoAddress.size() == 4) {
                tv_send_photo.setEnabled(false);
                tv_send_photo.setTextColor(getResources().getColor(R.color.basic_text_gray));
                Drawable top2 = getResources().getDrawable(R.drawable.ic_camera_unnable);
                top2.setBounds(0, 0, top2.getMinimumWidth(), top2.getMinimumHeight());
                tv_send_photo.setCompoundDrawables(top2, null, null, null);
            }
        }
        refreshPhotoViews();
    }

    @Override
    public void onFailure() {
        showToast("图片上传失败");
    }

    @Override
    protected void onPause() {
        // Forwards the activity's pause and resume to the MapView.
        if (mMapView != null)
            mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mMapView != null)
            mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The receiver is null if location permission was never granted, so unregistering is
        // skipped then.
        if (locationReceiver != null) {
            unregisterReceiver(locationReceiver);
        }
        if (baiduMap != null)
        {
            // The location layer is turned off and the overlays cleared before the MapView itself
            // is destroyed.
            baiduMap.setMyLocationEnabled(false);
            baiduMap.clear();
            baiduMap = null;
        }
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleExit();
        }
        // Home runs handleExit first and then still falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back collapses an open panel before it leaves the screen.
        handleExit();
    }

    private void handleExit()
    {
        // EXPANDED and ANCHORED both count as open; any other state, such as COLLAPSED or HIDDEN,
        // finishes the activity.
        if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            finish();
        }
    }


    /**
     * Created only when location permission is granted, and null until then.
     */
    private BroadcastReceiver locationReceiver;

    /**
     * Ignores the broadcast's contents and redraws from LocationCache, so the map shows whatever
     * the cache holds when the broadcast arrives.
     */
    private class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateCurrentLocation();
        }
    }

}
