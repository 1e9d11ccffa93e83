/*
 * Collects an abnormality report for one inspection and submits it through the presenter.
 * initViews builds one AddUnusualParams from the launching intent, and every later input (device
 * type, device, defect type, description, photos) writes into that object. After each change the
 * commit button is enabled in green or disabled in grey according to params.isCanSubmit(). Device
 * lists and menu items arrive as EventBus events, handled only between onStart and onStop, and
 * choices made in other screens come back through onActivityResult keyed by request code.
 * canNavigate stops a second screen or dialog from opening while one is pending, and hasChanged
 * decides whether leaving asks for confirmation.
 */
package com.lanrenor.order.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.R;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.util.ImageUploader;
import com.lanrenor.common.util.VoiceInputHelper;
import com.lanrenor.common.ui.ShowPictureActivity;
import com.lanrenor.common.util.permission.PermissionRequest;
import com.lanrenor.common.util.permission.PermissionResult;
import com.lanrenor.common.widget.DeviceTypeSelectDialog;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.contract.AddUnusualContract;
import com.lanrenor.order.event.DeviceListEvent;
import com.lanrenor.order.event.MenuListEvent;
import com.lanrenor.order.net.request.AddUnusualParams;
import com.lanrenor.order.presenter.AddUnusualPresenter;
import com.lanrenor.order.ui.adapter.PhotoGridAdapter;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;
import library.base.utils.ToastUtils;
import library.picture.PictureChooser;
import library.picture.PictureSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加异常
 */
public class AddUnusualActivity extends BaseMvpActivity implements ImageUploader.UploadCallback, AddUnusualContract.View2 {
    @BindView(OrderResources.id.edit_unusual_desc)
    EditText editUnusualDetailDesc;
    @BindView(OrderResources.id.gv_get_pictures)
    GridView gvGetPictures;
    @BindView(OrderResources.id.btn_commit)
    Button btnCommit;
    @BindView(2131493116)
    LinearLayout llPhotos;
    @BindView(2131493201)
    RelativeLayout rlDeviceType;
    @BindView(2131493200)
    RelativeLayout rlDeviceName;
    @BindView(2131493199)
    RelativeLayout rlDefectType;
    @BindView(2131493223)
    RelativeLayout rlSendPhoto;
    @BindView(2131493349)
    TextView tvDefectType;
    @BindView(2131493355)
    TextView tvDeviceName;
    @BindView(2131493357)
    TextView tvDeviceType;
    @BindView(2131493302)
    TextView textInputCount;
    @BindView(2131493379)
    TextView tvSendPhoto;

    /**
     * Read once from the intent, and -1 when the extra is absent. Both device-list requests use
     * it.
     */
    private int stationCode;
    /**
     * All inputs fill in this one request object. Its photoAddress list also backs the photo grid
     * adapter, so adding to it and then calling notifyDataSetChanged updates the grid.
     */
    private AddUnusualParams params;
    private PhotoGridAdapter photoAdapter;
    //是否有未保存的修改
    private boolean hasChanged = false;
    /**
     * Cleared when a screen or dialog opens, and set again in onResume or when the device dialog
     * is confirmed or dismissed.
     */
    private boolean canNavigate = true;//防止重复跳转
    /**
     * Starts true and turns false after a device-type or defect-type result. While it is true,
     * clearing the description resets hasChanged to false; afterwards a cleared description no
     * longer does.
     */
    private boolean isDescriptionEditable = true;
    /**
     * 拍照的文件路径
     */
    private String pendingPhotoPath = null;

    @Override
    protected IBasePresenter createPresenter() {
        return createUnusualPresenter();
    }

    protected AddUnusualContract.Presenter createUnusualPresenter() {
        return new AddUnusualPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return OrderResources.layout.activity_add_unusual;
    }

    @Override
    protected int getTitleResId() {
        return OrderResources.string.add_unusual;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from any launched screen reopens navigation, even when that screen sent back
        // no result.
        canNavigate = true;
    }

    @Override
    protected void initListeners() {
        // The button starts disabled and is only re-evaluated after text edits, selections and
        // activity results.
        btnCommit.setEnabled(false);
        btnCommit.setBackgroundResource(OrderResources.drawable.add_gray);
        gvGetPictures.setHorizontalSpacing(10);
        // The adapter shares params.photoAddress, so params must already exist at this point;
        // initViews builds it.
        photoAdapter = new PhotoGridAdapter(params.photoAddress, this);
        gvGetPictures.setAdapter(photoAdapter);
        photoAdapter.setOnPhotoDeleteListener(new PhotoGridAdapter.OnPhotoAddedListener() {
            @Override
            public void onDelete(int count) {
                // A deletion takes the list below the limit of 4, so the photo entry gets back the
                // green colour and camera icon that onSuccess swaps out at 4.
                tvSendPhoto.setEnabled(true);
                tvSendPhoto.setTextColor(getResources().getColor(OrderResources.color.basic_text_green));
                Drawable drawable = getResources().getDrawable(OrderResources.drawable.ic_camera);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSendPhoto.setCompoundDrawables(drawable, null, null, null);
            }
        });
        gvGetPictures.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // Only positions inside the photo list open the viewer, which receives the whole
                // list and the tapped index.
                if (params.photoAddress != null && which < params.photoAddress.size()) {
                    ShowPictureActivity.start(AddUnusualActivity.this, which, params.photoAddress);
                }
            }
        });
        // Caps the description at 80 characters. The counter formats the current length, so 12
        // typed characters show 12 against the limit.
        InputFilter[] filters = {new InputFilter.LengthFilter(80)};
        editUnusualDetailDesc.setFilters(filters);
        textInputCount.setText(String.format(getString(OrderResources.string.d_80), editUnusualDetailDesc.getText().toString().length()));
        editUnusualDetailDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                textInputCount.setText(String.format(getString(OrderResources.string.d_80), editable.toString().length()));
                // The description is stored trimmed, while the counter counts the untrimmed
                // length, spaces included.
                params.abnormalDescribe = editable.toString().trim();
                // Before any selection, non-blank text marks the form changed and clearing it back
                // to blank unmarks it. After a selection, blank text leaves hasChanged as it was.
                if (isDescriptionEditable) {
                    if (editable.length() > 0 && !editable.toString().trim().isEmpty()) {
                        hasChanged = true;
                    } else if (editable.toString().trim().isEmpty()) {
                        hasChanged = false;
                    }
                } else {
                    if (editable.length() > 0 && !editable.toString().trim().isEmpty()) {
                        hasChanged = true;
                    }
                }

                if (canSubmit()) {
                    btnCommit.setEnabled(true);
                    btnCommit.setBackgroundResource(OrderResources.drawable.add_green);
                } else {
                    btnCommit.setEnabled(false);
                    btnCommit.setBackgroundResource(OrderResources.drawable.add_gray);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // Missing extras give a stationCode of -1 and an inspectId of 0.
        stationCode = getIntent().getIntExtra("stationCode", -1);
        String stationType = getIntent().getStringExtra("stationType");
        Long inspectId = getIntent().getLongExtra("inspectId", 0L);
        params = new AddUnusualParams(inspectId);
        params.stationCode = stationCode;
        // stationType arrives as a string. A null or non-numeric value such as "abc" makes
        // parseInt throw, and -1 is stored instead.
        try {
            params.stationType = Integer.parseInt(stationType);
        } catch (Exception e) {
            params.stationType = -1;
        }
    }

    /**
     * A single handler serves all clickable views and dispatches on the view id.
     */
    @OnClick({2131493201, 2131493200, 2131493199, 2131493379, 2131492912, 2131492930})
    public void onClick(View view) {
        int i = view.getId();
        if (i == OrderResources.id.button_to_speech) {
            VoiceInputHelper.startVoiceInput(AddUnusualActivity.this, editUnusualDetailDesc, 10013);
        } else if (i == OrderResources.id.rl_device_type) {
            //选择设备类型接口
            ((AddUnusualContract.Presenter) presenter).loadDeviceTypes(stationCode, 10005);
        } else if (i == OrderResources.id.rl_device_name) {
            // -1 means no device type has been chosen yet, so the device list cannot be requested.
            if (params.deviceTypeCode == -1) {
                ToastUtils.showToast("请先选择设备类型");
                return;
            }
            ((AddUnusualContract.Presenter) presenter).loadStationDevices(stationCode, params.deviceTypeCode, 10002);
        } else if (i == OrderResources.id.rl_defect_type) {
            // The defect type screen needs both the station type and the device type code, so both
            // must be set first.
            if (params.stationCode == -1) {
                ToastUtils.showToast("请先选择电站");
                return;
            }
            if (params.deviceTypeCode == -1) {
                ToastUtils.showToast("请先选择设备类型");
                return;
            }
            // Blocks a quick double tap from opening a second selection screen; onResume lifts the
            // block.
            if (!canNavigate) {
                return;
            }
            canNavigate = false;
            Intent intent = new Intent();
            intent.setClass(this, SelectDefectTypeActivity.class);
            intent.putExtra("station_type", params.stationType);
            intent.putExtra("device_type_code", params.deviceTypeCode);
            // The result comes back to onActivityResult under 10003.
            startActivityForResult(intent, 10003);
        } else if (i == OrderResources.id.tv_send_photo) {
            choosePhotos();
        } else if (i == OrderResources.id.btn_commit) {
            // Submission happens only on the positive button, and the dialog is dismissed in
            // either case.
            DialogUtils.showMessageDialog(AddUnusualActivity.this, "确认添加异常?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        ((AddUnusualContract.Presenter) presenter).submitUnusual(params, 10012);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    private void choosePhotos() {
        // Clears any stale capture path before a new choice starts.
        pendingPhotoPath = null;
        // At most 4 photos are allowed in total, so the chooser gets the remaining room: with 1
        // photo stored, it allows 3.
        PictureChooser.show(this, 4 - params.photoAddress.size(), new PictureChooser.ChooserCallback() {
            @Override
            public void onPermissionDenied(@NonNull String permission) {
                // On a denied permission, asks for it with code 10015 and reopens the chooser only
                // if it is granted.
                pendingPhotoPath = null;
                new PermissionRequest().with(AddUnusualActivity.this)
                        .requestCode(10015)
                        .callback(new PermissionRequest.PermissionCallback() {
                            @Override
                            public void onResult(PermissionResult result) {
                                if (result.isGranted()) {
                                    choosePhotos();
                                }
                            }
                        })
                        .request(new String[]{permission});

            }

            @Override
            public void onImageCaptured(@Nullable String photo) {
                // Kept until the 8886 result arrives; only then is it uploaded.
                pendingPhotoPath = photo;
            }

            @Override
            public void onCancel() {
                pendingPhotoPath = null;
            }

        });
    }

    @Subscribe
    public void onResponseResult(DeviceListEvent event) {
        // A missing or empty list is ignored and nothing opens.
        if (event == null) {
            return;
        }
        if (event.devices == null || event.devices.size() == 0) {
            return;
        }
        if (!canNavigate) {
            return;
        }
        canNavigate = false;
        DeviceTypeSelectDialog dialog;
        // A single top-level device skips one level, so its subDevices are offered with 1.
        // Otherwise the whole list is offered with 0.
        if (event.devices.size() == 1) {
            dialog = new DeviceTypeSelectDialog(this, event.devices.get(0).subDevices, 1, OrderResources.style.ActionSheetDialogStyle);
        } else {
            dialog = new DeviceTypeSelectDialog(this, event.devices, 0, OrderResources.style.ActionSheetDialogStyle);
        }
        dialog.show();
        dialog.setOnConfirmListener(new DeviceTypeSelectDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String deviceCode, String deviceName, int partitionCode, String partitionName) {
                // A null name shows the literal text "null".
                if (deviceName != null) {
                    tvDeviceName.setText(deviceName);
                } else {
                    tvDeviceName.setText("null");
                }
                params.deviceCode = deviceCode;
                params.partitionCode = partitionCode;
                params.partitionName = partitionName;
                hasChanged = true;
                isDescriptionEditable = false;
                // Confirm and dismiss both reopen navigation, so the rows can be tapped again.
                canNavigate = true;
                if (canSubmit()) {
                    btnCommit.setEnabled(true);
                    btnCommit.setBackgroundResource(OrderResources.drawable.add_green);
                } else {
                    btnCommit.setEnabled(false);
                    btnCommit.setBackgroundResource(OrderResources.drawable.add_gray);
                }
            }
        });
        dialog.setOnDismissListener(new DeviceTypeSelectDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                canNavigate = true;
            }
        });
    }

    @Subscribe
    public void onMessageEvent(MenuListEvent event) {
        if (event == null) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Items from the event go to CommonMenuActivity. The event id picks the menu type and the
        // request code the result returns under.
        bundle.putParcelableArrayList("menu_content", event.getItems());
        intent.putExtras(bundle);
        intent.setClass(this, CommonMenuActivity.class);

        // Event ids other than 10005 and 10003 build the intent but launch nothing.
        switch (event.eventId) {
            case 10005:
                if (!canNavigate) {
                    return;
                }
                canNavigate = false;
                intent.putExtra("menu_content_type", 2);
                // The current selection is passed as a string, so code 7 becomes "7".
                intent.putExtra("menu_selected_type", "" + params.deviceTypeCode);
                startActivityForResult(intent, 10005);
                overridePendingTransition(OrderResources.anim.slide_right_in, OrderResources.anim.slide_right_out);
                break;
            case 10003:
                if (!canNavigate) {
                    return;
                }
                canNavigate = false;
                intent.putExtra("menu_content_type", 4);
                intent.putExtra("menu_selected_type", "" + params.defectTypeCode);
                startActivityForResult(intent, 10003);
                overridePendingTransition(OrderResources.anim.slide_right_in, OrderResources.anim.slide_right_out);
                break;
        }
    }

    @Override
    public void showResult(String result) {
        // Only "1" closes with RESULT_OK and only "0" shows a retry toast. Any other value, null
        // included, does nothing.
        if ("1".equals(result)) {
            setResult(RESULT_OK);
            finish();
        } else if ("0".equals(result)) {
            ToastUtils.showToast("提交失败，请重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code updates params and labels. After the switch, the commit button is
        // re-evaluated for every code.
        switch (requestCode) {
            case 10005:
                if (resultCode == RESULT_OK) {
                    String name = data.getStringExtra("name");
                    // The device type code comes back as a string and is parsed to an int.
                    params.deviceTypeCode = Integer.parseInt(data.getStringExtra("code"));
                    if (name != null && name.length() > 0) {
                        tvDeviceType.setText(name);
                    }
                    hasChanged = true;
                    isDescriptionEditable = false;
                    // A new device type invalidates the chosen device and partition. They are
                    // cleared and must be picked again.
                    tvDeviceName.setText("");
                    params.deviceCode = "";
                    params.partitionName = "";
                    params.partitionCode = -1;
                } else {
                    isDescriptionEditable = false;
                }
                break;
            case 10013:
                VoiceInputHelper.startVoiceInput(AddUnusualActivity.this, editUnusualDetailDesc, 10013);
                break;
            case 10015:
                choosePhotos();
                break;
            case 10003:
                if (resultCode == RESULT_OK) {
                    // The code is -1 when the result carries none.
                    int code = data.getIntExtra("selected_defect_type_code", -1);
                    String name = data.getStringExtra("selected_defect_type");
                    params.defectTypeCode = code;
                    if (name != null) {
                        tvDefectType.setText(name);
                    } else {
                        tvDefectType.setText("null");
                    }
                    hasChanged = true;
                    if (canSubmit()) {
                        btnCommit.setEnabled(true);
                        btnCommit.setBackgroundResource(OrderResources.drawable.add_green);
                    } else {
                        btnCommit.setEnabled(false);
                        btnCommit.setBackgroundResource(OrderResources.drawable.add_gray);
                    }
                }
                // Runs for both OK and cancelled results.
                isDescriptionEditable = false;
                break;
            case 8886:
                // The path saved by onImageCaptured is uploaded as a one-item list. The path is
                // cleared whatever the result.
                if (resultCode == RESULT_OK && pendingPhotoPath != null) {
                    List<String> photos = new ArrayList<>();
                    photos.add(pendingPhotoPath);
                    ImageUploader.uploadImages(AddUnusualActivity.this, photos, AddUnusualActivity.this);
                }
                pendingPhotoPath = null;
                break;
            case 8887: {
                if (resultCode == RESULT_OK) {
                    // Picked images come back as a path list; a null or empty list uploads
                    // nothing.
                    List<String> photos = PictureSelector.obtainPathResult(data);
                    if (photos != null && photos.size() > 0) {
                        ImageUploader.uploadImages(AddUnusualActivity.this, photos, AddUnusualActivity.this);
                    }
                }
                break;
            }
        }
        // Photo and menu results can change what isCanSubmit sees, so the button is re-evaluated
        // here for every request code.
        if (canSubmit()) {
            btnCommit.setEnabled(true);
            btnCommit.setBackgroundResource(OrderResources.drawable.add_green);
        } else {
            btnCommit.setEnabled(false);
            btnCommit.setBackgroundResource(OrderResources.drawable.add_gray);
        }
    }

    /**
     * The submission rule is kept in AddUnusualParams.isCanSubmit().
     */
    private boolean canSubmit() {
        return params.isCanSubmit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is registered only while started, so events posted while it is stopped do
        // not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back always goes through the same check as confirmBack.
        confirmBack();
    }

    private void confirmBack() {
        // An unchanged form closes at once. Otherwise the form closes only on the positive button.
        if (hasChanged) {
            DialogUtils.showMessageDialog(AddUnusualActivity.this, "确认后，将不会保存异常设备信息!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        finish();
                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Upload callback: the returned paths are appended to the shared list that the grid shows.
     */
    @Override
    public void onSuccess(List<String> paths) {
        if (paths == null) return;
        for (String path : paths) {
            params.photoAddress.add(path);
            // The photo entry is disabled when the count reaches 4, matching the limit that
            // choosePhotos passes to the chooser.
            if (params.photoAddress.size() == 4) {
                tvSendPhoto.setEnabled(false);
                tvSendPhoto.setTextColor(getResources().getColor(OrderResources.color.basic_text_gray));
                Drawable drawable = getResources().getDrawable(OrderResources.drawable.ic_camera_unnable);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSendPhoto.setCompoundDrawables(drawable, null, null, null);
            }
            hasChanged = true;
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // No path is added, so the photo list and the limit stay unchanged.
        showToast("图片上传失败");
    }
}
