/*
 * Drives a two-screen form that collects a defect report into one CreateDefectParams object and
 * submits it through the presenter. The first screen gathers station, device type, device, defect
 * type, level, description and photos; the second gathers the handling result, handling notes,
 * reason, replacement parts and handling photos. Selections follow one loop: a click asks the
 * presenter to load a list under a request code, an EventBus event carrying that code opens a menu
 * activity or dialog, and the choice comes back through onActivityResult or a dialog listener. The
 * actionEnabled flag keeps a second picker from opening while one is pending, and
 * pictureUploadStep records which photo grid an upload is for. Events arrive only between onStart
 * and onStop, while the activity is registered.
 */
package com.lanrenor.order.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lanrenor.common.event.DefectTypeEvent;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.util.ClickThrottle;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.util.ImageUploader;
import com.lanrenor.common.util.VoiceInputHelper;
import com.lanrenor.common.util.permission.PermissionRequest;
import com.lanrenor.common.util.permission.PermissionResult;
import com.lanrenor.common.net.response.BeanForDefectType;
import com.lanrenor.common.ui.ShowPictureActivity;
import com.lanrenor.common.widget.ClearEditText;
import com.lanrenor.common.widget.DefectTypeSelectDialog;
import com.lanrenor.common.widget.DeviceTypeSelectDialog;
import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.contract.CreateDefectContract;
import com.lanrenor.order.event.DeviceListEvent;
import com.lanrenor.order.event.MenuListEvent;
import com.lanrenor.order.net.request.CreateDefectParams;
import com.lanrenor.order.presenter.CreateDefectPresenter;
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
 * Also serves as the image upload callback and as the presenter's view, so upload results and
 * presenter events both end up changing defectParams and the two action buttons.
 */
public class CreateDefectActivity extends BaseMvpActivity implements
        ImageUploader.UploadCallback, CreateDefectContract.View2 {

    /**
     * Replacement-parts input, visible only while checkBoxExchangeDevice is ticked; its watcher
     * stores the trimmed text in defectParams.replaceParts.
     */
    @BindView(OrderResources.Id.edit_input_device_info) ClearEditText editInputDeviceInfo;
    /**
     * Shows the typed length over 80 for the defect reason field; the reason field's watcher keeps
     * it current.
     */
    @BindView(2131493303) TextView textInputCountDefectReason;
    /**
     * Only one of the two step layouts is visible at a time; navigateBack and onActivityResult
     * read layoutFirstStep's visibility to tell which step the user is on.
     */
    @BindView(2131493078) ScrollView layoutFirstStep;
    @BindView(2131493088) ScrollView layoutSecondStep;

    /**
     * Section shown only while the "handled" radio is checked, together with the reason layout and
     * the second photo button.
     */
    @BindView(2131493081) LinearLayout layoutForOptionAlready;
    @BindView(2131493283) TextView textBasicMessage;
    /**
     * Holds the common phrases loaded under request 10011; tapping one appends its text to the
     * handling-options field.
     */
    @BindView(2131493292) MultipleTextViewGroup textCommonLanguage;
    @BindView(2131493307) TextView textOptionMessage;
    /**
     * Its label switches between two strings depending on which handling radio is checked.
     */
    @BindView(2131493290) TextView textBugHandlingOpinions;
    @BindView(OrderResources.Id.edit_bug_detail_bug_type) TextView editBugDetailBugType;
    @BindView(OrderResources.Id.edit_bug_detail_bug_level) TextView editBugDetailBugLevel;
    @BindView(OrderResources.Id.edit_bug_detail_bug_desc) EditText editBugDetailBugDesc;
    @BindView(OrderResources.Id.edit_bug_detail_handing_options) EditText editBugDetailHandingOptions;
    @BindView(2131493077) LinearLayout layoutDefectReason;
    /**
     * Counters show the current length against the 80-character cap set in initListeners.
     */
    @BindView(2131493302) TextView textInputCount;
    @BindView(2131493304) TextView textInputCountHandingOptions;
    /**
     * Photo capture buttons for the description grid and the handling grid; each is greyed out
     * when its list reaches 4 photos and re-enabled when a photo is deleted.
     */
    @BindView(OrderResources.Id.button_get_picture1) TextView buttonGetPicture1;
    @BindView(OrderResources.Id.button_get_picture2) TextView buttonGetPicture2;
    @BindView(OrderResources.Id.edit_defect_reason) EditText editDefectReason;

    @BindView(OrderResources.Id.gv_get_picture_submit) GridView gvGetPictureSubmit;
    @BindView(OrderResources.Id.gv_get_picture_deal_submit) GridView gvGetPictureDealSubmit;
    /**
     * The commit and next buttons are enabled and re-skinned together in many places; enabled
     * state and background drawable must be changed as a pair.
     */
    @BindView(OrderResources.Id.button_commit) Button buttonCommit;
    @BindView(OrderResources.Id.button_next_step) Button buttonNextStep;

    /**
     * Read when moving to step two to decide defectSolveResult: "0" when checked, "1" otherwise.
     */
    @BindView(2131493177) RadioButton radioOptionOk;

    @BindView(OrderResources.Id.edit_bug_detail_device_type) TextView editBugDetailDeviceType;
    @BindView(OrderResources.Id.edit_bug_detail_power_station) TextView editBugDetailPowerStation;
    @BindView(OrderResources.Id.edit_bug_detail_device_name) TextView editBugDetailDeviceName;

    /**
     * Its checked state is passed into isCanDoCommit, so whether a replacement part is needed
     * depends on it.
     */
    @BindView(OrderResources.Id.checkbox_exchange_device) CheckBox checkBoxExchangeDevice;

    /**
     * Swapped between two icons as the user moves between step one and step two.
     */
    @BindView(OrderResources.Id.icon_message_type) ImageView iconMessageType;

    // 页面数据
    private CreateDefectParams defectParams = new CreateDefectParams();
    /**
     * Set by any selection, text edit or photo added; navigateBack asks for confirmation before
     * leaving step one only when it is true.
     */
    private boolean dataChanged = false;
    /**
     * Cleared just before a picker activity or dialog opens and restored by dialog confirm or
     * dismiss and by onResume, so a double tap cannot open two pickers.
     */
    private boolean actionEnabled = true;
    /**
     * 0 means no photo flow is running, 1 means photos go to the description grid, 2 means they go
     * to the handling grid; onSuccess uses it to pick the target list and every end of a flow
     * resets it to 0.
     */
    private int pictureUploadStep = 0;

    // 故障描述的大图列表
    private PhotoGridAdapter pictureAdapter;
    // 故障处理的大图列表
    private PhotoGridAdapter solvePictureAdapter;
    /**
     * Holds the file path reported by the chooser's onImageCaptured until the camera result
     * arrives; null means no camera photo is pending.
     */
    private String pendingCameraPath = null;

    /**
     * Delegates to the overridable newPresenter so the presenter type can be swapped in one place.
     */
    @Override
    protected IBasePresenter createPresenter() {
        // The base class stores this as presenter, which the rest of the class casts to
        // CreateDefectContract.Presenter.
        return newPresenter();
    }

    @Override
    protected int getTitleResId() {
        return OrderResources.StringRes2.text_commit_bug_title;
    }

    @Override
    protected int getContentLayoutId() {
        return OrderResources.Layout.activity_for_commit_bug;
    }

    /**
     * Wires the text watchers first, then builds both photo grids around the lists inside
     * defectParams, applies the 80-character caps and sets the buttons' starting states.
     */
    @Override
    protected void initListeners() {
        super.initListeners();

        bindInputListeners();

        // 故障描述相关的大图
        // 横向滚动的图片展示
        gvGetPictureSubmit.setHorizontalSpacing(10);
        // The adapter is given defectParams.photoAddress itself, so onSuccess only has to add
        // names to that list and call notifyDataSetChanged to refresh the grid.
        pictureAdapter = new PhotoGridAdapter(defectParams.photoAddress, this);
        gvGetPictureSubmit.setAdapter(pictureAdapter);
        // Deleting a photo drops the count below 4, so the capture button gets back its enabled
        // state, green text and camera icon, undoing what onSuccess set at the cap.
        pictureAdapter.setOnPhotoDeleteListener(new PhotoGridAdapter.OnPhotoAddedListener() {
            @Override
            public void onDelete(int position) {
                buttonGetPicture1.setEnabled(true);
                buttonGetPicture1
                        .setTextColor(getResources().getColor(OrderResources.Color.basic_text_green));
                Drawable drawableLeft = getResources().getDrawable(OrderResources.Drawable2.ic_camera);
                // setCompoundDrawables draws a drawable using its own bounds, so the bounds must
                // be set to the intrinsic size first or the icon has no size.
                drawableLeft
                        .setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                buttonGetPicture1
                        .setCompoundDrawables(drawableLeft, null, null, null);
            }
        });

        // 故障处理相关的大图
        gvGetPictureDealSubmit.setHorizontalSpacing(10);
        // Same sharing as above: the handling grid shows defectParams.photoSolveAddress directly.
        solvePictureAdapter = new PhotoGridAdapter(defectParams.photoSolveAddress, this);
        gvGetPictureDealSubmit.setAdapter(solvePictureAdapter);
        solvePictureAdapter.setOnPhotoDeleteListener(new PhotoGridAdapter.OnPhotoAddedListener() {
            @Override
            public void onDelete(int position) {
                // Mirrors the description grid's delete handling for the handling photo button.
                buttonGetPicture2.setEnabled(true);
                buttonGetPicture2
                        .setTextColor(getResources().getColor(OrderResources.Color.basic_text_green));
                Drawable drawableLeft = getResources().getDrawable(OrderResources.Drawable2.ic_camera);
                drawableLeft
                        .setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                buttonGetPicture2
                        .setCompoundDrawables(drawableLeft, null, null, null);
            }
        });

        // 输入框和计数显示
        InputFilter[] filter = {new InputFilter.LengthFilter(80)};
        // One LengthFilter of 80 characters is shared by the three multi-line fields, matching the
        // "/80" shown in the counters.
        editBugDetailBugDesc.setFilters(filter);
        editBugDetailHandingOptions.setFilters(filter);
        editDefectReason.setFilters(filter);
        // The d_80 format string takes the current length, for example 12 gives a counter showing
        // 12 of 80.
        textInputCount.setText(String.format(getString(OrderResources.StringRes2.d_80),
                editBugDetailBugDesc.getText().toString().length()));
        textInputCountHandingOptions.setText(String.format(getString(OrderResources.StringRes2.d_80),
                editBugDetailHandingOptions.getText().toString().length()));
        textInputCountDefectReason.setText("(" + editBugDetailHandingOptions.getText().toString()
                .length() + "/" + 80 + ")");

        // 默认按钮不可点击
        buttonNextStep.setEnabled(false);
        // Next stays disabled until canGoNext passes after the required selections and description
        // are filled.
        buttonNextStep.setBackgroundResource(OrderResources.Drawable2.button_next_unable);

        // Commit starts enabled; the radio, checkbox and watchers recheck it once step-two input
        // changes.
        buttonCommit.setEnabled(true);
        buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_able);

        // 控制拍摄界面是否显示的逻辑
        buttonGetPicture2.setVisibility(View.GONE);
    }

    /**
     * Handles the two handling radios and the exchange checkbox. Ticking the checkbox shows the
     * parts field, copies its text into the params and only ever disables commit when the check
     * fails. Unticking hides it and only ever enables commit when the check passes. "Handled" sets
     * defectSolveResult to "0", shows the reason, handling-photo and handled sections and rechecks
     * commit. "Not handled" sets "1", hides them and enables commit without a check.
     */
    @OnCheckedChanged({2131493176, 2131493177, 2131492938})
    public void onCheckChanged(CompoundButton buttonView, boolean checked) {
        int id = buttonView.getId();
        if (id == OrderResources.Id.checkbox_exchange_device) {
            if (checked) {
                editInputDeviceInfo.setVisibility(View.VISIBLE);
                // Copies the field text right away, so params are right even if the user ticks the
                // box without typing again.
                defectParams.replaceParts = editInputDeviceInfo.getText().toString();
                if (!canCommit()) {
                    buttonCommit.setEnabled(false);
                    buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_enable);
                }
            } else {
                editInputDeviceInfo.setVisibility(View.GONE);
                if (canCommit()) {
                    buttonCommit.setEnabled(true);
                    buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_able);
                }
            }
        } else if (id == OrderResources.Id.radio_option_ok) {
            if (checked) {
                textBugHandlingOpinions
                        .setText(getResources().getString(OrderResources.StringRes2.text_bug_option_process));
                layoutForOptionAlready.setVisibility(View.VISIBLE);
                buttonGetPicture2.setVisibility(View.VISIBLE);
                editBugDetailHandingOptions.setHint(OrderResources.StringRes2.hint_please_must_desc);
                // "0" here is the same value the reason and handling-options watchers test before
                // rechecking commit.
                defectParams.defectSolveResult = "0";
                layoutDefectReason.setVisibility(View.VISIBLE);
                if (canCommit()) {
                    buttonCommit.setEnabled(true);
                    buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_able);
                } else {
                    buttonCommit.setEnabled(false);
                    buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_enable);
                }
            }
        } else if (id == OrderResources.Id.radio_option_nok) {
            if (checked) {
                textBugHandlingOpinions
                        .setText(getResources().getString(OrderResources.StringRes2.text_bug_handling_opinions));
                editBugDetailHandingOptions.setHint(OrderResources.StringRes2.hint_please_desc);
                layoutForOptionAlready.setVisibility(View.GONE);
                buttonGetPicture2.setVisibility(View.GONE);
                defectParams.defectSolveResult = "1";
                layoutDefectReason.setVisibility(View.GONE);
                // With the not-handled result commit is enabled without calling canCommit.
                buttonCommit.setEnabled(true);
                buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_able);
            }
        }
    }

    /**
     * Routes all clicks on the form. List loads pass a request code that returns as the event id:
     * loadStations(10006) gives a MenuListEvent with eventId 10006, which starts the menu activity
     * for request 10006, whose result is read in onActivityResult case 10006.
     */
    @OnClick({
            2131493086, 2131493085, 2131493084, 2131493083, 2131493082,
            2131492923, 2131492924, 2131492925,
            2131492931, 2131492932, 2131492921
    })
    public void onLayoutClick(View v) {
        int id = v.getId();
        if (id == OrderResources.Id.button_to_speech1) {
            // Each field has its own voice request code: 10012 description, 10013 handling
            // options, 10014 defect reason.
            VoiceInputHelper.startVoiceInput(this, editBugDetailBugDesc, 10012);
        } else if (id == OrderResources.Id.button_to_speech2) {
            VoiceInputHelper.startVoiceInput(this, editBugDetailHandingOptions, 10013);
        } else if (id == OrderResources.Id.button_to_speech_defect_reason) {
            // 缺陷原因的语音
            VoiceInputHelper.startVoiceInput(this, editDefectReason, 10014);
        } else if (id == OrderResources.Id.button_commit) {
            // Ignores a tap on commit that comes too soon after the previous one, so the defect is
            // not submitted twice.
            if (ClickThrottle.isRepeatedClick(OrderResources.Id.button_commit)) {
                // 防快速连续点击
                return;
            }

            // Reads the parts field again just before sending so the params hold its current text.
            defectParams.replaceParts = editInputDeviceInfo.getText().toString();
            ((CreateDefectContract.Presenter) presenter).createDefect(defectParams, 10012);
        } else if (id == OrderResources.Id.button_next_step) {
            // Going to step two changes only visibility and the icon; step-one values stay in
            // defectParams, so going back shows them unchanged.
            iconMessageType.setImageResource(OrderResources.Drawable2.ic_option_message);
            layoutFirstStep.setVisibility(View.GONE);
            layoutSecondStep.setVisibility(View.VISIBLE);
            if (radioOptionOk.isChecked()) {
                defectParams.defectSolveResult = "0";
            } else {
                defectParams.defectSolveResult = "1";
            }

        } else if (id == OrderResources.Id.layout_for_select_power_station) {
            // 选择电站
            ((CreateDefectContract.Presenter) presenter).loadStations(10006);

        } else if (id == OrderResources.Id.layout_for_select_device_type) {
            // 选择设备类型之前先验证是否选择了电站
            if (defectParams.stationCode == -1) {
                // A code of -1 means nothing is chosen; the station and device-type results reset
                // the dependent codes to -1, so these checks also catch a choice that was cleared.
                ToastUtils.showToast(this, "请先选择电站", Toast.LENGTH_SHORT);
                return;
            }
            ((CreateDefectContract.Presenter) presenter)
                    .loadDeviceTypes(defectParams.stationCode, 10007);

        } else if (id == OrderResources.Id.layout_for_select_device_name) {
            // 选择设备名称时先验证是否选择了设备类型
            if (defectParams.deviceTypeCode == -1) {
                ToastUtils.showToast(this, "请先选择设备类型", Toast.LENGTH_SHORT);
                return;
            }

            ((CreateDefectContract.Presenter) presenter).
                    loadDevices(defectParams.stationCode, defectParams.deviceTypeCode, 10008);

        } else if (id == OrderResources.Id.layout_for_select_bug_type) {
            // The defect type list depends on both station and device type, so both must be chosen
            // before SelectDefectTypeActivity opens.
            if (defectParams.stationCode == -1) {
                ToastUtils.showToast(this, "请先选择电站", Toast.LENGTH_SHORT);
                return;
            }
            // 判断是否选择了具体的设备类型
            if (defectParams.deviceTypeCode == -1) {
                ToastUtils.showToast(this, "请先选择设备类型", Toast.LENGTH_SHORT);
                return;
            }
            // Sets the guard before starting the activity; onResume restores it when the user
            // comes back, whether a type was chosen or not.
            if (!actionEnabled) {
                return;
            }
            actionEnabled = false;
            Intent selectTypeIntent = new Intent();
            selectTypeIntent.setClass(this, SelectDefectTypeActivity.class);
            // Station type and device type code are passed as extras; the result comes back under
            // 10010 with keys selected_defect_type_code and selected_defect_type.
            selectTypeIntent.putExtra("station_type", defectParams.stationType);
            selectTypeIntent.putExtra("device_type_code", defectParams.deviceTypeCode);
            startActivityForResult(selectTypeIntent, 10010);

        } else if (id == OrderResources.Id.layout_for_select_bug_level) {
            ((CreateDefectContract.Presenter) presenter)
                    .loadLevels(10009);
        } else if (id == OrderResources.Id.button_get_picture1) {
            // Photo capture starts only when no other picker is pending; startPictureCapture also
            // rejects a second upload flow.
            if (actionEnabled) {
                startPictureCapture(true);
            }
        } else if (id == OrderResources.Id.button_get_picture2) {
            if (actionEnabled) {
                startPictureCapture(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from any started activity, such as a menu, the defect type screen or the
        // photo chooser, unlocks the picker guard even when no result was returned.
        actionEnabled = true;
    }

    @Override
    protected void navigateBack() {
        // On step two, back returns to step one and restores its icon; on step one it leaves at
        // once when nothing changed, or asks first when dataChanged is set.
        if (layoutFirstStep.getVisibility() == View.GONE) {
            layoutSecondStep.setVisibility(View.GONE);
            layoutFirstStep.setVisibility(View.VISIBLE);
            iconMessageType.setImageResource(OrderResources.Drawable2.ic_basic_message);
        } else {
            if (dataChanged) {
                showPassBackDialog();
            } else {
                finish();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Sends hardware back through the same two-step logic as the toolbar back.
        navigateBack();
    }

    @Subscribe
    public void onResponseResult(DeviceListEvent event) {
        // An empty device list shows a toast (no devices under the station, a defect cannot be
        // created) and opens no dialog; this check runs before the guard, so it leaves
        // actionEnabled alone.
        if (event == null || event.devices == null || event.devices.size() == 0) {
            showToast("电站名称下没有设备，不能创建缺陷");
            return;
        }
        if (!actionEnabled) {
            return;
        }
        actionEnabled = false;
        DeviceTypeSelectDialog dialog;
        // One device with sub-devices opens the dialog on its sub-device list in mode 1; one
        // device without sub-devices returns and restores the guard; two or more devices open the
        // dialog on the full list in mode 0.
        if (event.devices.size() == 1) {
            if (event.devices.get(0).subDevices == null
                    || event.devices.get(0).subDevices.size() == 0) {
                actionEnabled = true;
                return;
            }
            dialog = new DeviceTypeSelectDialog(
                    this, event.devices.get(0).subDevices, 1, OrderResources.Style.ActionSheetDialogStyle);
        } else {
            dialog = new DeviceTypeSelectDialog(
                    this, event.devices, 0, OrderResources.Style.ActionSheetDialogStyle);
        }
        dialog.show();
        dialog.setOnConfirmListener(new DeviceTypeSelectDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String deviceCode, String deviceName, int partitionCode,
                                  String partitionName) {
                // A null name is shown as the literal text "null".
                if (deviceName != null) {
                    editBugDetailDeviceName.setText(deviceName);
                } else {
                    editBugDetailDeviceName.setText("null");
                }
                // Writes the device code and partition into the params; the partition code and
                // name are cleared again when the station or device type changes.
                defectParams.deviceCode = deviceCode;
                defectParams.partitionCode = partitionCode;
                defectParams.partitionName = partitionName;
                dataChanged = true;
                actionEnabled = true;

                // Choosing a device can complete step one, so next is rechecked here.
                if (canGoNext()) {
                    buttonNextStep.setEnabled(true);
                    buttonNextStep
                            .setBackgroundResource(OrderResources.Drawable2.button_next_able);
                } else {
                    buttonNextStep.setEnabled(false);
                    buttonNextStep
                            .setBackgroundResource(OrderResources.Drawable2.button_next_unable);
                }
            }
        });
        // Closing the dialog without confirming restores the guard too, or every later picker
        // would stay blocked.
        dialog.setOnDismissListener(new DeviceTypeSelectDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                actionEnabled = true;
            }
        });
    }

    @Subscribe
    public void onResponseResult(StatusEvent event) {
        if (event == null) {
            return;
        }

        // Only 10012, the code given to createDefect on commit, is handled: success shows a toast
        // and closes the screen, failure shows a retry toast and keeps the form filled in.
        if (event.eventId == 10012) {
            if (event.success) {
                ToastUtils.showToast(this, "您已成功提交",
                        Toast.LENGTH_SHORT);
                finish();
            } else {
                ToastUtils.showToast(this, "提交失败，请重新提交",
                        Toast.LENGTH_SHORT);
            }
        }

    }

    @Subscribe
    public void onDefectTypeEvent(DefectTypeEvent event) {
        // Only the 10010 event opens the defect type dialog, and only if no other picker is open.
        if (event.eventId == 10010) {
            if (!actionEnabled) {
                return;
            }
            actionEnabled = false;
            showDefectTypeDialog(event.defectTypes);
        }
    }

    @Subscribe
    public void onMessageEvent(MenuListEvent eventBus) {
        if (eventBus == null) {
            return;
        }

        // The intent is built before the switch because three cases use the same menu activity
        // with the loaded items under "menu_content"; the cases differ only in the content type
        // and the preselected value.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("menu_content", eventBus.getItems());
        intent.putExtras(bundle);
        intent.setClass(CreateDefectActivity.this, CommonMenuActivity.class);

        switch (eventBus.eventId) {
            // 选择电站列表
            case 10006:
                // Content type 1 lists stations; the current station code is sent as a string, so
                // "-1" when none is chosen.
                if (!actionEnabled) {
                    return;
                }
                actionEnabled = false;
                intent.putExtra("menu_content_type", 1);
                intent.putExtra("menu_selected_type", "" + defectParams.stationCode);
                startActivityForResult(intent, 10006);
                overridePendingTransition(OrderResources.Anim.slide_right_in,
                        OrderResources.Anim.slide_right_out);
                break;
            // 选择设备类型列表
            case 10007:
                if (!actionEnabled) {
                    return;
                }
                actionEnabled = false;
                // Content type 2 lists device types, preselecting the current deviceTypeCode.
                intent.putExtra("menu_content_type", 2);
                intent.putExtra("menu_selected_type", "" + defectParams.deviceTypeCode);
                startActivityForResult(intent, 10007);
                overridePendingTransition(OrderResources.Anim.slide_right_in,
                        OrderResources.Anim.slide_right_out);
                break;
            // 选择缺陷级别
            case 10009:
                if (!actionEnabled) {
                    return;
                }
                actionEnabled = false;
                // Content type 3 lists defect levels, preselecting the current defectLevel.
                intent.putExtra("menu_content_type", 3);
                intent.putExtra("menu_selected_type", "" + defectParams.defectLevel);
                startActivityForResult(intent, 10009);
                overridePendingTransition(OrderResources.Anim.slide_right_in,
                        OrderResources.Anim.slide_right_out);
                break;
            case 10011:
                // The common phrases are the sub-items of the first loaded item; they fill the tag
                // group with a left margin taken from dimensions, and no activity is started.
                textCommonLanguage.setTextViews(((BeanForMenuMoreListItem) eventBus.getItems().get(0)).subItems,
                        (int) getResources()
                                .getDimension(OrderResources.Dimen.default_page_content_margin_left));
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers before asking for common phrases, so the 10011 event from loadCommonLanguages
        // can reach onMessageEvent.
        EventBus.getDefault().register(this);
        // 获取常用语
        ((CreateDefectContract.Presenter) presenter).loadCommonLanguages(10011);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, so no event handler runs after the activity is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    protected CreateDefectContract.Presenter newPresenter() {
        // Passes this activity as the presenter's view.
        return new CreateDefectPresenter(this);
    }

    /**
     * Shows the defect type choices in a dialog; confirm writes the type code and name, marks the
     * form changed, restores the guard and rechecks next, and dismiss restores the guard too.
     */
    private void showDefectTypeDialog(List<BeanForDefectType> participant) {
        DefectTypeSelectDialog typeSelectDialog = new DefectTypeSelectDialog(
                this, participant, OrderResources.Style.ActionSheetDialogStyle);
        typeSelectDialog.show();
        typeSelectDialog.setOnConfirmListener(new DefectTypeSelectDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int defectTypeCode, String typeName) {
                defectParams.defectTypeCode = defectTypeCode;
                // As with the device name, a null type name shows as the literal text "null".
                if (typeName != null) {
                    editBugDetailBugType.setText(typeName);
                } else {
                    editBugDetailBugType.setText("null");
                }
                dataChanged = true;
                actionEnabled = true;

                if (canGoNext()) {
                    buttonNextStep.setEnabled(true);
                    buttonNextStep
                            .setBackgroundResource(OrderResources.Drawable2.button_next_able);
                } else {
                    buttonNextStep.setEnabled(false);
                    buttonNextStep
                            .setBackgroundResource(OrderResources.Drawable2.button_next_unable);
                }
            }
        });
        typeSelectDialog.setOnDismissListener(new DefectTypeSelectDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                actionEnabled = true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Voice request codes are handled first and return before the button recheck at the end;
        // all other codes go through the switch and then recheck the button for the visible step.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10012) {
            VoiceInputHelper.startVoiceInput(this, editBugDetailBugDesc, 10012);
        } else if (requestCode == 10013) {
            VoiceInputHelper.startVoiceInput(this, editBugDetailHandingOptions, 10013);
        } else if (requestCode == 10014) {
            VoiceInputHelper.startVoiceInput(this, editDefectReason, 10014);
        } else {
            switch (requestCode) {
                // 相册选图
                case 8887:
                    if (resultCode == RESULT_OK) {
                        // An empty or missing path list ends the photo flow by resetting the step,
                        // so the capture button works again.
                        List<String> imagePaths = PictureSelector.obtainPathResult(data);
                        if (imagePaths != null && imagePaths.size() > 0) {
                            ImageUploader.uploadImages(this, imagePaths, this);
                        } else {
                            pictureUploadStep = 0;
                        }
                    } else {
                        pictureUploadStep = 0;
                    }
                    break;
                // 拍照
                case 8886:
                    // A camera result is used only if onImageCaptured stored a path for this capture.
                    // The path is cleared afterwards either way, so an old path is never uploaded
                    // again.
                    if (resultCode == RESULT_OK && pendingCameraPath != null) {
                        // The stored camera path is wrapped in a one-element list for the same
                        // uploader the gallery uses.
                        ArrayList<String> imagePaths = new ArrayList<>();
                        imagePaths.add(pendingCameraPath);
                        ImageUploader.uploadImages(this, imagePaths, this);
                    } else {
                        pictureUploadStep = 0;
                    }
                    // Cleared whatever the result, so a later cancelled capture cannot upload this
                    // photo again.
                    pendingCameraPath = null;
                    break;
                case 10009:
                    // A cancelled menu leaves the previous choice and labels unchanged.
                    if (resultCode != RESULT_OK) {
                        break;
                    }
                    String name_010009 = data.getStringExtra("name");
                    // The menu returns codes as strings, so they are parsed into the int fields
                    // the params keep.
                    defectParams.defectLevel = Integer
                            .parseInt(data.getStringExtra("code"));
                    // An empty or null name keeps the old label, even though the code has changed.
                    if (name_010009 != null && name_010009.length() > 0) {
                        editBugDetailBugLevel.setText(name_010009);
                    }
                    dataChanged = true;
                    break;
                case 10007:
                    if (resultCode != RESULT_OK) {
                        break;
                    }
                    // Device and partition depend on the type, so choosing a new type clears them,
                    // along with the defect type and its labels.
                    String name_10007 = data.getStringExtra("name");
                    // Changing the device type keeps the station but clears the device, partition
                    // and defect type, since those depend on the type.
                    defectParams.deviceTypeCode = Integer
                            .parseInt(data.getStringExtra("code"));
                    if (name_10007 != null && name_10007.length() > 0) {
                        editBugDetailDeviceType.setText(name_10007);
                    }
                    dataChanged = true;
                    editBugDetailDeviceName.setText("");
                    editBugDetailBugType.setText("");
                    defectParams.defectTypeCode = -1;
                    defectParams.deviceCode = "";
                    defectParams.partitionName = "";
                    defectParams.partitionCode = -1;
                    break;
                case 10010:
                    if (resultCode != RESULT_OK) {
                        break;
                    }
                    // The code defaults to -1 when the extra is missing, which makes the defect
                    // type count as not chosen.
                    int typeCode = data.getIntExtra("selected_defect_type_code", -1);
                    String typeName = data.getStringExtra("selected_defect_type");
                    defectParams.defectTypeCode = typeCode;
                    if (typeName != null) {
                        editBugDetailBugType.setText(typeName);
                    } else {
                        editBugDetailBugType.setText("null");
                    }
                    dataChanged = true;

                    // Rechecks next right away; the shared recheck after the switch does the same
                    // when step one is visible.
                    if (canGoNext()) {
                        buttonNextStep.setEnabled(true);
                        buttonNextStep
                                .setBackgroundResource(OrderResources.Drawable2.button_next_able);
                    } else {
                        buttonNextStep.setEnabled(false);
                        buttonNextStep
                                .setBackgroundResource(OrderResources.Drawable2.button_next_unable);
                    }
                    break;
                case 10006:
                    if (resultCode != RESULT_OK) {
                        break;
                    }
                    String name_10006 = data.getStringExtra("name");
                    // The station type is looked up by the presenter from the new code and later
                    // passed to the defect type screen.
                    defectParams.stationCode = Integer
                            .parseInt(data.getStringExtra("code"));
                    defectParams.stationType = ((CreateDefectContract.Presenter) presenter)
                            .getStationType(defectParams.stationCode);
                    if (name_10006 != null && name_10006.length() > 0) {
                        editBugDetailPowerStation.setText(name_10006);
                    }
                    dataChanged = true;
                    // A new station clears everything chosen below it. For example, after picking
                    // another station deviceTypeCode is -1, so tapping device name shows the
                    // "choose a device type first" toast until a type is chosen again.
                    editBugDetailDeviceType.setText("");
                    editBugDetailDeviceName.setText("");
                    editBugDetailBugType.setText("");
                    defectParams.defectTypeCode = -1;
                    defectParams.deviceTypeCode = -1;
                    defectParams.deviceCode = "";
                    defectParams.partitionName = "";
                    defectParams.partitionCode = -1;
                    break;
            }

            // 检测buttonNextStep是否可用
            if (layoutFirstStep.getVisibility() == View.VISIBLE) {
                // One shared recheck after any selection result, so the button for the visible
                // step matches the current params.
                if (canGoNext()) {
                    buttonNextStep.setEnabled(true);
                    buttonNextStep
                            .setBackgroundResource(OrderResources.Drawable2.button_next_able);
                } else {
                    buttonNextStep.setEnabled(false);
                    buttonNextStep
                            .setBackgroundResource(OrderResources.Drawable2.button_next_unable);
                }
            } else if (layoutSecondStep.getVisibility() == View.VISIBLE) {
                // 检测buttonCommit是否可用
                if (canCommit()) {
                    // On step two the commit state follows canCommit, which includes the exchange
                    // checkbox state.
                    buttonCommit.setEnabled(true);
                    buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_able);
                } else {
                    buttonCommit.setEnabled(false);
                    buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_enable);
                }
            }

        }
    }

    /**
     * Starts a photo flow only when none is running. For example, with 3 description photos the
     * chooser is allowed 1 more, since 4 - 3 = 1. While step 1 or 2 is set, a tap only shows an
     * uploading toast. Any other step value is reset to 0 without opening the chooser.
     */
    private void startPictureCapture(final boolean describePicture) {
        switch (pictureUploadStep) {
            case 0:
                // Recording which grid the flow serves tells onSuccess which list to add the
                // uploaded names to.
                pictureUploadStep = describePicture ? 1 : 2;
                pendingCameraPath = null;
                int available = describePicture ?
                        (4 - defectParams.photoAddress.size()) :
                        (4 - defectParams.photoSolveAddress.size());
                PictureChooser.show(this, available, new PictureChooser.ChooserCallback() {
                    @Override
                    public void onPermissionDenied(@NonNull String permission) {
                        // A denied permission ends this flow first and then asks for the
                        // permission under request 10015.
                        pictureUploadStep = 0;
                        pendingCameraPath = null;

                        // 申请权限后重新选图
                        new PermissionRequest().with(CreateDefectActivity.this)
                                .requestCode(10015)
                                .callback(new PermissionRequest.PermissionCallback() {

                                    @Override
                                    public void onResult(PermissionResult result) {
                                        // The chooser is opened again only once the permission is
                                        // granted. The step was reset to 0 above so
                                        // this new call is not rejected.
                                        if (result.isGranted()) {
                                            startPictureCapture(describePicture);
                                        }
                                    }
                                })
                                .request(new String[]{permission});
                    }

                    @Override
                    public void onImageCaptured(String path) {
                        // Kept until the camera result comes in; the 8886 case uploads it only
                        // when the result is OK.
                        pendingCameraPath = path;
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the chooser ends the flow, so the next tap can start a new
                        // one.
                        pictureUploadStep = 0;
                        pendingCameraPath = null;
                    }
                });
                break;
            case 1:
            case 2:
                // A tap while an upload is running shows a toast that pictures are uploading.
                showToast("正在上传图片");
                break;
            default:
                // Any unexpected step value is reset to 0 with no chooser opened, so the next tap
                // starts a new flow.
                pictureUploadStep = 0;
                pendingCameraPath = null;
                break;
        }
    }

    private void bindInputListeners() {

        // Reason watcher: updates the counter, stores the trimmed text and marks the form changed;
        // commit is rechecked only when the result is "0", since the reason field is shown only
        // for that result.
        editDefectReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included, while the params keep the
                // trimmed text.
                textInputCountDefectReason.setText(String
                        .format(getString(OrderResources.StringRes2.d_80), s.toString().length()));
                defectParams.reasonDesc = s.toString().trim();
                dataChanged = true;

                if (defectParams.defectSolveResult != null) {
                    if (defectParams.defectSolveResult.equals("0")) {
                        if (canCommit()) {
                            buttonCommit.setEnabled(true);
                            buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_able);
                        } else {
                            buttonCommit.setEnabled(false);
                            buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_enable);
                        }
                    }
                }
            }
        });

        // 故障描述的输入框
        editBugDetailBugDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Description watcher: the description belongs to step one, so it rechecks next
                // rather than commit.
                textInputCount.setText(String
                        .format(getString(OrderResources.StringRes2.d_80), s.toString().length()));
                defectParams.defectDescribe = s.toString().trim();

                if (canGoNext()) {
                    buttonNextStep.setEnabled(true);
                    buttonNextStep
                            .setBackgroundResource(OrderResources.Drawable2.button_next_able);
                } else {
                    buttonNextStep.setEnabled(false);
                    buttonNextStep
                            .setBackgroundResource(OrderResources.Drawable2.button_next_unable);
                }

                dataChanged = true;
            }
        });

        // 故障处理意见的输入框
        editBugDetailHandingOptions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Handling-options watcher: also fired by the common-phrase taps, so appending a
                // phrase updates the counter, the params and the commit state the same way typing
                // does.
                textInputCountHandingOptions.setText(String
                        .format(getString(OrderResources.StringRes2.d_80), s.toString().length()));
                defectParams.defectSolveInfo = s.toString().trim();
                dataChanged = true;

                if (defectParams.defectSolveResult != null) {
                    if (defectParams.defectSolveResult.equals("0")) {
                        if (canCommit()) {
                            buttonCommit.setEnabled(true);
                            buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_able);
                        } else {
                            buttonCommit.setEnabled(false);
                            buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_enable);
                        }
                    }
                }
            }
        });

        // 换件信息的输入框
        editInputDeviceInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parts watcher: non-empty text enables commit only if canCommit passes; empty
                // text always disables it, whatever the other fields hold.
                defectParams.replaceParts = s.toString().trim();

                if (!defectParams.replaceParts.equals("")) {
                    if (canCommit()) {
                        buttonCommit.setEnabled(true);
                        buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_able);
                    }
                } else {
                    buttonCommit.setEnabled(false);
                    buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_enable);
                }

            }
        });

        gvGetPictureSubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions inside the photo list open the viewer, so a tap at or past its
                // size opens nothing.
                if (defectParams.photoAddress != null &&
                        position < defectParams.photoAddress.size()) {
                    ShowPictureActivity
                            .start(CreateDefectActivity.this, position,
                                    defectParams.photoAddress);
                }
            }
        });
        gvGetPictureDealSubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same guard for the handling photo grid.
                if (defectParams.photoSolveAddress != null &&
                        position < defectParams.photoSolveAddress.size()) {
                    ShowPictureActivity
                            .start(CreateDefectActivity.this, position,
                                    defectParams.photoSolveAddress);
                }
            }
        });

        textCommonLanguage.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View item, int position) {
                // Appended text still goes through the 80-character filter, so a phrase that would
                // pass the cap is cut short.
                editBugDetailHandingOptions.append(((TextView) item).getText().toString());
            }
        });
    }

    public boolean canGoNext() {
        // The rule for leaving step one lives in the params object, so the watchers, dialogs and
        // results all use the same check.
        return defectParams.isCanDoNext();
    }

    public boolean canCommit() {
        // The exchange checkbox state is passed in, so the params check the replacement parts
        // against it.
        return defectParams.isCanDoCommit(checkBoxExchangeDevice.isChecked());
    }

    private void showPassBackDialog() {
        // Confirmation before leaving with changes: only the positive button closes the screen;
        // any other choice just dismisses the dialog.
        DialogUtils
                .showConfirmDialog(this, OrderResources.StringRes2.toast_defect_pass_back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            finish();
                        }
                    }
                });
    }

    // 图片上传回调
    @Override
    public void onSuccess(List<String> nameList) {
        // Adds the uploaded names to the list chosen by pictureUploadStep; each add marks the form
        // changed, and reaching 4 photos disables that grid's capture button until a delete brings
        // it back.
        if (nameList != null) {
            // 如果是故障描述图片
            if (pictureUploadStep == 1)  {
                // Every returned name is added to the description list, then the grid is refreshed
                // once after the loop.
                for (String _addressBean : nameList) {
                    defectParams.photoAddress.add(_addressBean);
                    // Reaching the 4-photo cap greys out the capture button and swaps its icon.
                    // onDelete in the adapter listener turns it back on.
                    if (defectParams.photoAddress.size() == 4) {
                        buttonGetPicture1.setEnabled(false);
                        buttonGetPicture1
                                .setTextColor(getResources().getColor(OrderResources.Color.basic_text_gray));
                        Drawable drawableLeft = getResources()
                                .getDrawable(OrderResources.Drawable2.ic_camera_unnable);
                        drawableLeft
                                .setBounds(0, 0, drawableLeft.getMinimumWidth(),
                                        drawableLeft.getMinimumHeight());
                        buttonGetPicture1
                                .setCompoundDrawables(drawableLeft, null, null, null);
                    }
                    dataChanged = true;
                }
                pictureAdapter.notifyDataSetChanged();
            } else if (pictureUploadStep == 2) {  // 如果是故障处理方案图
                for (String _addressBean : nameList) {
                    // A null name is not added to the handling photo list.
                    if (_addressBean == null) {
                        // A null name is skipped; the adapter refresh and the step reset that
                        // follow the loop still run.
                        continue;
                    }
                    defectParams.photoSolveAddress.add(_addressBean);
                    // Same 4-photo limit as the description grid, applied to the handling button.
                    if (defectParams.photoSolveAddress.size() == 4) {
                        buttonGetPicture2.setEnabled(false);
                        buttonGetPicture2
                                .setTextColor(getResources().getColor(OrderResources.Color.basic_text_gray));
                        Drawable drawableLeft = getResources()
                                .getDrawable(OrderResources.Drawable2.ic_camera_unnable);
                        drawableLeft
                                .setBounds(0, 0, drawableLeft.getMinimumWidth(),
                                        drawableLeft.getMinimumHeight());
                        buttonGetPicture2
                                .setCompoundDrawables(drawableLeft, null, null, null);
                    }
                    dataChanged = true;
                }
                solvePictureAdapter.notifyDataSetChanged();
            }
        }
        // Reset even when nameList is null or the step was neither 1 nor 2, so the next capture is
        // never blocked.
        pictureUploadStep = 0;
    }

    @Override
    public void onFailure() {
        // A failed upload adds nothing, ends the flow so the user can try again, and shows a toast
        // that the upload failed.
        pictureUploadStep = 0;
        showToast("图片上传失败");
    }
}
