/*
 * Shows a defect that came back rejected, lets the user edit and resubmit it or delete it, and
 * manages the photos attached to it. initData reads the defect id and asks the presenter for data.
 * Results come back as EventBus events (detail bean, menu lists, device lists, defect types,
 * status) and as activity results from picker screens, and each one writes into the shared
 * defectParams and the bound views. Three flags coordinate the screen: actionEnabled stops a
 * second picker from opening, dataChanged decides whether leaving needs confirmation, and
 * pictureRequestType says which photo list an upload belongs to. Each edit path finishes by
 * recomputing canCommit to enable or disable the commit button.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.common.event.DefectTypeEvent;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.util.AppActions;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.util.VoiceInputHelper;
import com.lanrenor.common.util.ImageUploader;
import com.lanrenor.common.util.permission.PermissionRequest;
import com.lanrenor.common.util.permission.PermissionResult;
import com.lanrenor.common.net.response.BeanForDefectType;
import com.lanrenor.common.ui.ShowPictureActivity;
import com.lanrenor.common.widget.ClearEditText;
import com.lanrenor.common.widget.DefectTypeSelectDialog;
import com.lanrenor.common.widget.DeviceTypeSelectDialog;
import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.R;
import com.lanrenor.order.R2;
import com.lanrenor.order.contract.CreateDefectContract;
import com.lanrenor.order.event.DeviceListEvent;
import com.lanrenor.order.event.MenuListEvent;
import com.lanrenor.order.net.request.ReCreateDefectParams;
import com.lanrenor.order.net.response.BeanForDefectDetail;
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
 * Registered under this ARouter path so it can be opened by route string. It receives upload
 * results through ImageUploader.UploadCallback (onSuccess/onFailure) and presenter output through
 * CreateDefectContract.View2 and EventBus subscriptions.
 */
@Route(path = "/module_order/DefectDetailRejectActivity")
public class DefectDetailRejectActivity extends BaseMvpActivity implements ImageUploader.UploadCallback,
        CreateDefectContract.View2 {

    /**
     * Values of pictureRequestType. PICTURE_NONE means no pick or upload is under way. The other
     * two say which list the next upload result is appended to: 1 for defect photos
     * (photoAddress), 2 for handling photos (photoSolveAddress).
     */
    private final int PICTURE_NONE = 0;
    private final int PICTURE_GET_PICTURE1 = 1;
    private final int PICTURE_GET_PICTURE2 = 2;

    /**
     * Views injected by ButterKnife through R2 ids. The four selection text views show names only;
     * the matching codes live in defectParams.
     */
    @BindView(R2.id.edit_bug_detail_power_station)
    TextView editBugDetailPowerStation;

    @BindView(R2.id.edit_bug_detail_device_type)
    TextView editBugDetailDeviceType;

    @BindView(R2.id.edit_bug_detail_device_name)
    TextView editBugDetailDeviceName;

    @BindView(R2.id.edit_bug_detail_bug_type)
    TextView editBugDetailBugType;

    /**
     * Its checked state is read again at commit time, giving defectSolveResult "0" when checked
     * and "1" otherwise.
     */
    @BindView(R2.id.radio_option_ok)
    RadioButton radioOptionOk;

    @BindView(R2.id.edit_bug_detail_handing_options)
    EditText editBugDetailHandingOptions;

    @BindView(R2.id.button_get_picture2)
    TextView buttonGetPicture2;

    @BindView(R2.id.edit_bug_detail_bug_desc)
    EditText editBugDetailBugDesc;

    @BindView(R2.id.text_bug_handling_opinions)
    TextView textBugHandlingOpinions;

    @BindView(R2.id.edit_bug_detail_bug_level)
    TextView editBugDetailBugLevel;

    @BindView(R2.id.button_commit)
    Button buttonCommit;

    @BindView(R2.id.button_get_picture1)
    TextView buttonGetPicture1;

    @BindView(R2.id.gv_get_picture_deal_submit)
    GridView gvGetPictureDealSubmit;

    @BindView(R2.id.gv_get_picture_submit)
    GridView gvGetPictureSubmit;

    @BindView(R2.id.text_input_count)
    TextView textInputCount;

    @BindView(R2.id.text_input_count_handing_options)
    TextView textInputCountHandingOptions;

    /**
     * Its checked state is passed to isCanDoCommit by canCommit, and while it is checked the
     * device info field is visible.
     */
    @BindView(R2.id.checkbox_exchange_device)
    CheckBox checkboxExchangeDevice;

    @BindView(R2.id.layout_for_exchange_device)
    RelativeLayout layoutForExchangeDevice;

    @BindView(R2.id.edit_input_device_info)
    ClearEditText editInputDeviceInfo;

    @BindView(R2.id.layout_for_option_already)
    LinearLayout layoutForOptionAlready;

    @BindView(R2.id.edit_defect_reason)
    EditText editDefectReason;

    @BindView(R2.id.text_input_count_defect_reason)
    TextView textInputCountDefectReason;

    @BindView(R2.id.layout_defect_reason)
    LinearLayout layoutDefectReason;

    /**
     * Filled with common phrases from the 10021 menu event. Tapping a phrase appends its text to
     * the handling options field.
     */
    @BindView(R2.id.text_common_language)
    MultipleTextViewGroup textCommonLanguage;

    /**
     * Shows the proposal text of the last process entry from the loaded detail.
     */
    @BindView(R2.id.text_verify_refuse_reason)
    TextView textVerifyRefuseReason;

    /**
     * Built over defectParams.photoAddress and photoSolveAddress. The code adds to those lists and
     * then calls notifyDataSetChanged to refresh the grids.
     */
    private PhotoGridAdapter photoAdapter;
    private PhotoGridAdapter solvePhotoAdapter;

    /**
     * The single form model. Every listener and result handler writes into it, and the whole
     * object is sent to modifyDefect on commit.
     */
    private ReCreateDefectParams defectParams = new ReCreateDefectParams();
    /**
     * Set by edits, picks and uploads. When it is true, navigateBack asks for confirmation. It is
     * reset to false after the detail is loaded, so filling the form from the server does not
     * count as a change.
     */
    private boolean dataChanged = false;
    /**
     * Guard against opening two pickers or dialogs at once. It is cleared when one opens and set
     * again on dialog confirm or dismiss, and in onResume.
     */
    private boolean actionEnabled = true;

    /**
     * Tracks which photo list a pending upload belongs to. choosePicture refuses to start a new
     * pick while it is not PICTURE_NONE.
     */
    private int pictureRequestType = PICTURE_NONE;
    /**
     * Path reported by onImageCaptured. It is kept until the 8886 result arrives, then uploaded
     * and cleared.
     */
    private String pendingCameraPath = null;

    @Override
    protected IBasePresenter createPresenter() {
        return createDefectPresenter();
    }

    /**
     * Every place that toggles the commit button calls this. The exchange-device checkbox state is
     * passed so the rule can depend on it.
     */
    public boolean canCommit() {
        return defectParams.isCanDoCommit(checkboxExchangeDevice.isChecked());
    }

    protected CreateDefectContract.Presenter createDefectPresenter() {
        return new CreateDefectPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_for_defect_detail_reject;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_for_defect_detail_reject;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_tv;
    }

    @Override
    protected int getTitleResId() {
        return R.string.text_title_defect_detail;
    }

    /**
     * Bound to both radio buttons and the checkbox. Each branch acts only on the button's checked
     * transition, except the checkbox, which also handles unchecking.
     */
    @OnCheckedChanged({R2.id.radio_option_nok, R2.id.radio_option_ok, R2.id.checkbox_exchange_device})
    public void onCheckChanged(CompoundButton compoundButton, boolean checked) {
        int radioId = compoundButton.getId();

        if (radioId == R.id.checkbox_exchange_device) {
            // Checking the box can only disable commit, never enable it. The current field text is
            // copied into replaceParts first so canCommit sees it.
            if (checked) {
                editInputDeviceInfo.setVisibility(View.VISIBLE);
                // 根据checkbox改变是否显示新增的editView
                defectParams.replaceParts = editInputDeviceInfo.getText().toString();
                if (!canCommit()) {
                    buttonCommit.setEnabled(false);
                    buttonCommit.setBackgroundResource(R.drawable.button_ok_enable);
                }
            } else {
                // Unchecking hides the field and enables commit only when canCommit already holds.
                // Otherwise the button is left as it was.
                editInputDeviceInfo.setVisibility(View.GONE);
                if (canCommit()) {
                    buttonCommit.setEnabled(true);
                    buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
                }
            }
        } else if (radioId == R.id.radio_option_ok) {
            // Selecting "ok" shows the handled-result section, the second photo button and the
            // reason layout. It sets result "0" and then recomputes commit from the current
            // fields.
            if (checked) {
                textBugHandlingOpinions.setText(getResources().getString(R.string.text_bug_option_process));
                layoutForOptionAlready.setVisibility(View.VISIBLE);
                editBugDetailHandingOptions.setHint(R.string.hint_please_must_desc);
                buttonGetPicture2.setVisibility(View.VISIBLE);
                defectParams.defectSolveResult = "0";
                layoutDefectReason.setVisibility(View.VISIBLE);

                if (canCommit()) {
                    buttonCommit.setEnabled(true);
                    buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
                } else {
                    buttonCommit.setEnabled(false);
                    buttonCommit.setBackgroundResource(R.drawable.button_ok_enable);
                }
            }
        } else if (radioId == R.id.radio_option_nok) {
            // Selecting "not ok" hides those sections, sets result "1" and enables commit without
            // checking canCommit.
            if (checked) {
                // 不需要照片
                textBugHandlingOpinions.setText(getResources().getString(R.string.text_bug_handling_opinions));
                layoutForOptionAlready.setVisibility(View.GONE);
                buttonGetPicture2.setVisibility(View.GONE);
                editBugDetailHandingOptions.setHint(R.string.hint_please_desc);
                defectParams.defectSolveResult = "1";
                layoutDefectReason.setVisibility(View.GONE);
                buttonCommit.setEnabled(true);
                buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
            }
        }

    }

    /**
     * The handler branches on clickView.getId() against R.id constants. A view whose id matches no
     * branch does nothing.
     */
    @OnClick({2131492922, 2131493086, 2131493085, 2131493084, 2131493083, 2131493082, 2131492923, 2131492924,
            2131492931, 2131492932, 2131492921})
    public void onLayoutClick(View clickView) {
        int viewId = clickView.getId();
        // Deletion asks for confirmation first. Its outcome arrives as a StatusEvent with id
        // 10022, handled together with the commit result.
        if (viewId == R.id.button_delete) {
            DialogUtils.showConfirmDialog(this, R.string.toast_defect_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The delete request is sent only for the positive button. Either button
                    // closes the dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        ((CreateDefectContract.Presenter) presenter).deleteDefect(defectParams.defectId, defectParams.version, 10022);
                    }
                    dialog.dismiss();
                }
            });
        } else if (viewId == R.id.button_to_speech1) {
            // Request codes 10023, 10024 and 10025 tie voice input to the description, handling
            // options and reason fields. onActivityResult uses the same codes.
            VoiceInputHelper.startVoiceInput(this, editBugDetailBugDesc, 10023);
        } else if (viewId == R.id.button_to_speech2) {
            VoiceInputHelper.startVoiceInput(this, editBugDetailHandingOptions, 10024);
        } else if (viewId == R.id.button_to_speech_defect_reason) {
            VoiceInputHelper.startVoiceInput(this, editDefectReason, 10025);
        } else if (viewId == R.id.button_commit) {
            // The result is recomputed from the radio state and replaceParts from the field text
            // at submit time, so neither depends on earlier listeners having run. The outcome
            // comes back as a StatusEvent with id 10023.
            if (radioOptionOk.isChecked()) {
                defectParams.defectSolveResult = "0";
            } else {
                defectParams.defectSolveResult = "1";
            }
            defectParams.replaceParts = editInputDeviceInfo.getText().toString();
            ((CreateDefectContract.Presenter) presenter).modifyDefect(defectParams, 10023);
        } else if (viewId == R.id.layout_for_select_power_station) {
            ((CreateDefectContract.Presenter) presenter).loadStations(10016);
        } else if (viewId == R.id.layout_for_select_device_type) {
            // A code of -1 is treated as "not chosen", so device types are only requested after a
            // station is set.
            if (defectParams.stationCode == -1) {
                ToastUtils.showToast(this, "请先选择电站", 0);
                return;
            }
            ((CreateDefectContract.Presenter) presenter).loadDeviceTypes(defectParams.stationCode, 10017);
        } else if (viewId == R.id.layout_for_select_device_name) {
            // deviceTypeCode becomes -1 again whenever a new station is picked (case 10016), so a
            // device type has to be chosen again before devices can load.
            if (defectParams.deviceTypeCode == -1) {
                ToastUtils.showToast(this, "请先选择设备类型", 0);
                return;
            }
            ((CreateDefectContract.Presenter) presenter).loadDevices(defectParams.stationCode, defectParams.deviceTypeCode, 10018);
        } else if (viewId == R.id.layout_for_select_bug_type) {
            if (defectParams.stationCode == -1) {
                ToastUtils.showToast(this, "请先选择电站", 0);
                return;
            }
            // The defect type screen is started directly, not through a presenter menu. The guard
            // blocks a double launch, and onResume lifts it when this screen returns.
            if (!actionEnabled) return;
            actionEnabled = false;
            Intent intent = new Intent();
            intent.setClass(this, SelectDefectTypeActivity.class);
            intent.putExtra("station_type", defectParams.stationType);
            intent.putExtra("device_type_code", defectParams.deviceTypeCode);
            startActivityForResult(intent, 10020);

        } else if (viewId == R.id.layout_for_select_bug_level) {
            ((CreateDefectContract.Presenter) presenter).loadLevels(10019);
        } else if (viewId == R.id.button_get_picture1) {
            // Both photo buttons respect the guard. choosePicture additionally refuses while an
            // upload for either list is in progress.
            if (actionEnabled) {
                choosePicture(true);
            }
        } else if (viewId == R.id.button_get_picture2) {
            if (actionEnabled) {
                choosePicture(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables actions after any launched screen returns, including cancelled pickers, where
        // no result handler resets the flag.
        actionEnabled = true;
    }

    @Override
    protected void navigateBack() {
        // With unsaved changes the user must confirm first. Otherwise the app navigates to main
        // with the same arguments as the confirm dialog and this screen finishes.
        if (dataChanged) {
            showExitConfirm();
        } else {
            AppActions.navigateToMain(3, this, "2");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through the same unsaved-changes check as the toolbar.
        navigateBack();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Reason field: updates the counter, stores the trimmed text and marks the form changed.
        // Commit is recomputed only while the result is "0", because under "1" the "not ok" branch
        // has already enabled it.
        editDefectReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                textInputCountDefectReason.setText(String.format(getString(R.string.d_80), editable.toString().length()));
                defectParams.reasonDesc = editable.toString().trim();
                dataChanged = true;

                if (defectParams.defectSolveResult != null && defectParams.defectSolveResult.equals("0")) {
                    if (canCommit()) {
                        buttonCommit.setEnabled(true);
                        buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
                    } else {
                        buttonCommit.setEnabled(false);
                        buttonCommit.setBackgroundResource(R.drawable.button_ok_enable);
                    }
                }
            }
        });

        // The description field recomputes commit state whatever the result value is, since the
        // description is edited in both modes.
        editBugDetailBugDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textInputCount.setText(String.format(getString(R.string.d_80), s.toString().length()));
                defectParams.defectDescribe = s.toString().trim();

                if (canCommit()) {
                    buttonCommit.setEnabled(true);
                    buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
                } else {
                    buttonCommit.setEnabled(false);
                    buttonCommit.setBackgroundResource(R.drawable.button_ok_enable);
                }
                dataChanged = true;
            }
        });

        // Handling options follow the same rule as the reason field: commit is re-evaluated only
        // for result "0".
        editBugDetailHandingOptions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textInputCountHandingOptions.setText(String.format(getString(R.string.d_80), s.toString().length()));
                defectParams.defectSolveInfo = s.toString().trim();
                dataChanged = true;

                if (defectParams.defectSolveResult != null && defectParams.defectSolveResult.equals("0")) {
                    if (canCommit()) {
                        buttonCommit.setEnabled(true);
                        buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
                    } else {
                        buttonCommit.setEnabled(false);
                        buttonCommit.setBackgroundResource(R.drawable.button_ok_enable);
                    }
                }


            }
        });

        // Blank replacement text always disables commit. Non-blank text enables it only if
        // canCommit holds. This watcher does not set dataChanged.
        editInputDeviceInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                defectParams.replaceParts = s.toString().trim();
                if (!defectParams.replaceParts.equals("")) {
                    if (canCommit()) {
                        buttonCommit.setEnabled(true);
                        buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
                    }
                } else {
                    buttonCommit.setEnabled(false);
                    buttonCommit.setBackgroundResource(R.drawable.button_ok_enable);
                }
            }
        });

        gvGetPictureSubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps at positions at or past the list size are ignored, so only existing photos
                // open in ShowPictureActivity at the tapped index.
                if (defectParams.photoAddress == null || i >= defectParams.photoAddress.size()) return;
                ShowPictureActivity.start(DefectDetailRejectActivity.this, i, defectParams.photoAddress);
            }
        });

        gvGetPictureDealSubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (defectParams.photoSolveAddress == null || i >= defectParams.photoSolveAddress.size()) return;
                ShowPictureActivity.start(DefectDetailRejectActivity.this, i, defectParams.photoSolveAddress);
            }
        });

        textCommonLanguage.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int i) {
                // Appends at the end of the field. The 80-character filter still applies, so text
                // beyond the limit is dropped.
                editBugDetailHandingOptions.append(((TextView) view).getText().toString());
            }
        });

        // 照片展示
        gvGetPictureSubmit.setHorizontalSpacing(10);
        // The delete callback re-enables the camera button with green text and the normal icon.
        // The opposite state is set when a list reaches 4 photos in onSuccess or
        // onDefectDetailResult.
        photoAdapter = new PhotoGridAdapter(defectParams.photoAddress, this);
        gvGetPictureSubmit.setAdapter(photoAdapter);
        photoAdapter.setOnPhotoDeleteListener(new PhotoGridAdapter.OnPhotoAddedListener() {
            @Override
            public void onDelete(int photoCount) {
                buttonGetPicture1.setEnabled(true);
                buttonGetPicture1.setTextColor(getResources().getColor(R.color.basic_text_green));
                Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_camera);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // the minimum size first or the icon would not show correctly.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                buttonGetPicture1.setCompoundDrawables(drawableLeft, null, null, null);
            }
        });

        gvGetPictureDealSubmit.setHorizontalSpacing(10);
        solvePhotoAdapter = new PhotoGridAdapter(defectParams.photoSolveAddress, this);
        gvGetPictureDealSubmit.setAdapter(solvePhotoAdapter);
        solvePhotoAdapter.setOnPhotoDeleteListener(new PhotoGridAdapter.OnPhotoAddedListener() {
            @Override
            public void onDelete(int photoCount) {
                buttonGetPicture2.setEnabled(true);
                buttonGetPicture2.setTextColor(getResources().getColor(R.color.basic_text_green));
                Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_camera);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                buttonGetPicture2.setCompoundDrawables(drawableLeft, null, null, null);
            }
        });

        // 限制输入长度
        InputFilter[] textFilter = {new InputFilter.LengthFilter(80)};
        // All three text fields share one 80-character LengthFilter, matching the d_80 counter
        // format.
        editBugDetailBugDesc.setFilters(textFilter);
        editBugDetailHandingOptions.setFilters(textFilter);
        editDefectReason.setFilters(textFilter);

        // Initial counter values, set before any text change fires the watchers.
        textInputCount.setText(String.format(getString(R.string.d_80), editBugDetailBugDesc.getText().toString().length()));
        textInputCountHandingOptions.setText(String.format(getString(R.string.d_80), editBugDetailHandingOptions.getText().toString().length()));
        textInputCountDefectReason.setText(String.format(getString(R.string.d_80), editBugDetailHandingOptions.getText().toString().length()));

        // The handling-photo button starts hidden. Only the "ok" radio branch shows it.
        buttonGetPicture2.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // Registration happens before any load is started, so every presenter event posted for
        // this screen can be received. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        super.initData();
        defectParams.defectId = getIntent().getLongExtra("intent_params_defect_id", -1L);

        // Without a defect id extra the default -1 stops loading, and the form stays empty with no
        // loading indicator.
        if (defectParams.defectId == -1L) return;
        // hideLoading is called by onDefectDetailResult and by the status handler.
        showLoading();

        ((CreateDefectContract.Presenter) presenter).loadCommonLanguages(10021);

        ((CreateDefectContract.Presenter) presenter).loadDefectById(defectParams.defectId, 10093);
    }

    /**
     * The dialog's confirm stores the chosen type code and name. Both confirm and dismiss restore
     * actionEnabled, so closing the dialog either way unlocks the screen.
     */
    private void showDefectTypeDialog(List<BeanForDefectType> defectTypes) {
        DefectTypeSelectDialog dialog = new DefectTypeSelectDialog(this, defectTypes, R.style.ActionSheetDialogStyle);
        dialog.show();

        dialog.setOnConfirmListener(new DefectTypeSelectDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int code, String name) {
                defectParams.defectTypeCode = code;
                if (name != null) {
                    editBugDetailBugType.setText(name);
                } else {
                    editBugDetailBugType.setText("null");
                }

                dataChanged = true;
                actionEnabled = true;
            }
        });

        dialog.setOnDismissListener(new DefectTypeSelectDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                actionEnabled = true;
            }
        });
    }

    @Subscribe
    public void onDefectTypeEvent(DefectTypeEvent event) {
        // Only event id 10020 opens the dialog, and only if no other picker is open.
        if (event.eventId == 10020) {
            if (!actionEnabled) return;
            actionEnabled = false;
            showDefectTypeDialog(event.defectTypes);
        }
    }

    @Subscribe
    public void onDefectDetailResult(BeanForDefectDetail defectDetail) {
        // Clears the loading indicator even when the detail is null. In that case only dataChanged
        // is reset.
        hideLoading();
        if (defectDetail != null) {
            defectParams.version = defectDetail.version;
            defectParams.stationCode = defectDetail.stationCode;
            // stationType is not in the detail, so it is derived from the station code through the
            // presenter. It is later passed to the defect type screen.
            defectParams.stationType = ((CreateDefectContract.Presenter) presenter).getStationType(defectParams.stationCode);
            editBugDetailPowerStation.setText(defectDetail.stationName);
            defectParams.deviceTypeCode = defectDetail.deviceTypeCode;
            editBugDetailDeviceType.setText(defectDetail.deviceTypeName);
            defectParams.deviceCode = defectDetail.deviceCode;
            editBugDetailDeviceName.setText(defectDetail.deviceName);
            defectParams.defectTypeCode = defectDetail.defectTypeCode;
            editBugDetailBugType.setText(String.format("%s-%s", defectDetail.defectParentTypeName, defectDetail.defectTypeName));
            defectParams.defectLevel = defectDetail.defectLevel;
            // Levels 1, 2 and 3 map to grades A, B and C. Any other value leaves the level text
            // unchanged.
            switch (defectParams.defectLevel) {
                case 1:
                    editBugDetailBugLevel.setText("A级");
                    break;
                case 2:
                    editBugDetailBugLevel.setText("B级");
                    break;
                case 3:
                    editBugDetailBugLevel.setText("C级");
                    break;
            }
            defectParams.defectDescribe = defectDetail.defectDescribe;
            editBugDetailBugDesc.setText(defectParams.defectDescribe);

            ArrayList<String> defectPhotos = defectDetail.getPhotoAddress();
            if (defectPhotos != null && defectPhotos.size() > 0) {
                // Server photos are appended to the list the adapter shows. With 4 or more, the
                // add-photo button is disabled the same way onSuccess does it.
                defectParams.photoAddress.addAll(defectPhotos);
                if (photoAdapter != null) {
                    photoAdapter.notifyDataSetChanged();
                }
                if (defectParams.photoAddress.size() >= 4) {
                    buttonGetPicture1.setEnabled(false);
                    buttonGetPicture1.setTextColor(getResources().getColor(R.color.basic_text_gray));
                    Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_camera_unnable);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    buttonGetPicture1.setCompoundDrawables(drawableLeft, null, null, null);
                }
            }
            // The result starts as "1", so the reason and handling-option watchers skip commit
            // checks until the "ok" radio sets "0".
            defectParams.defectSolveResult = "1";
            if (defectDetail.handleData != null) {
                editBugDetailHandingOptions.setText(defectDetail.handleData.defectProposal);
            }

            // 显示最后一条处理意见，去掉"驳回原因"前缀
            if (defectDetail.processData != null && defectDetail.processData.size() > 0) {
                // Only the last process entry is shown. When it contains the rejection label, the
                // first five characters are dropped (the four-character label plus one following
                // character), or all of them when the text is shorter.
                String result = defectDetail.processData.get(defectDetail.processData.size() - 1).defectProposal;
                if (result != null && result.contains("驳回原因")) {
                    result = result.substring(Math.min(5, result.length()));
                }
                textVerifyRefuseReason.setText(result);
            }

        }
        // Calling setText above fires the text watchers, which set dataChanged. Resetting it here
        // means a freshly loaded defect can be left without a prompt.
        dataChanged = false;
    }

    @Subscribe
    public void onResponseResult(DeviceListEvent event) {
        // An empty or missing device list only shows a toast, and no dialog opens. The event id is
        // not checked.
        if (event == null || event.devices == null || event.devices.size() == 0) {
            showToast("电站名称下没有设备，不能创建缺陷");
            return;
        }

        if (!actionEnabled) return;
        actionEnabled = false;

        DeviceTypeSelectDialog dialog;
        // With exactly one top-level entry, the dialog lists that entry's subDevices (mode 1).
        // Otherwise it lists all entries (mode 0).
        if (event.devices.size() == 1) {
            dialog = new DeviceTypeSelectDialog(this, event.devices.get(0).subDevices, 1, R.style.ActionSheetDialogStyle);
        } else {
            dialog = new DeviceTypeSelectDialog(this, event.devices, 0, R.style.ActionSheetDialogStyle);
        }

        dialog.show();

        dialog.setOnConfirmListener(new DeviceTypeSelectDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String deviceCode, String deviceName, int partitionCode, String partitionName) {
                if (deviceName != null) {
                    editBugDetailDeviceName.setText(deviceName);
                } else {
                    editBugDetailDeviceName.setText("null");
                }
                // Stores the device and its partition. The partition is also cleared when station
                // or device type changes.
                defectParams.deviceCode = deviceCode;
                defectParams.partitionCode = partitionCode;
                defectParams.partitionName = partitionName;

                dataChanged = true;
                actionEnabled = true;
            }
        });

        dialog.setOnDismissListener(new DeviceTypeSelectDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                actionEnabled = true;
            }
        });
    }

    @Subscribe
    public void onResponseResult(StatusEvent event) {
        hideLoading();

        if (event == null) return;

        // Ids 10022 (delete) and 10023 (commit) share handling. Success shows a toast and
        // finishes. The failure message "70001" opens a dialog whose button finishes the screen.
        // Other failures show a toast and keep the screen open.
        switch (event.eventId) {
            case 10022:
            case 10023:
                if (event.success) {
                    ToastUtils.showToast(this, "提交成功", 0);
                    finish();
                } else {
                    if (event.message != null && event.message.equals("70001")) {
                        DialogUtils.showSingleButtonDialog(this, "提交失败，当前消缺状态已改变!", R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    } else {
                        ToastUtils.showToast(this, "提交缺陷失败", 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onMessageEvent(MenuListEvent event) {
        if (event == null) return;

        // The intent carries the menu items under "menu_content" for CommonMenuActivity. Each case
        // adds a content type (1 to 4) and the current selection as a string, so the menu can mark
        // it.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("menu_content", event.getItems());
        intent.putExtras(bundle);
        intent.setClass(this, CommonMenuActivity.class);

        switch (event.eventId) {
            case 10016:
                // Each menu case checks and clears the guard before starting the activity, so a
                // second identical event while a menu is open is ignored.
                if (!actionEnabled) return;
                actionEnabled = false;
                intent.putExtra("menu_content_type", 1);
                intent.putExtra("menu_selected_type", "" + defectParams.stationCode);
                startActivityForResult(intent, 10016);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                break;
            case 10017:
                if (!actionEnabled) return;
                actionEnabled = false;
                intent.putExtra("menu_content_type", 2);
                intent.putExtra("menu_selected_type", "" + defectParams.deviceTypeCode);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                startActivityForResult(intent, 10017);
                break;
            case 10019:
                if (!actionEnabled) return;
                actionEnabled = false;
                intent.putExtra("menu_content_type", 3);
                intent.putExtra("menu_selected_type", "" + defectParams.defectLevel);
                startActivityForResult(intent, 10019);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                break;
            case 10020:
                if (!actionEnabled) return;
                actionEnabled = false;
                intent.putExtra("menu_content_type", 4);
                intent.putExtra("menu_selected_type", "" + defectParams.defectTypeCode);
                startActivityForResult(intent, 10020);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                break;
            case 10021:
                // The 10021 event does not open a menu. It fills the phrase group from the first
                // item's subItems, using the page left margin as spacing.
                textCommonLanguage.setTextViews(((BeanForMenuMoreListItem) (event.getItems().get(0))).subItems,
                        (int) (getResources().getDimension(R.dimen.default_page_content_margin_left)));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {

        // When any of the three voice request codes returns, voice input is started again for the
        // same field. The commit-state refresh at the end is skipped for these codes.
        if (requestCode == 10023) {
            VoiceInputHelper.startVoiceInput(this, editBugDetailBugDesc, 10023);
        } else if (requestCode == 10024) {
            VoiceInputHelper.startVoiceInput(this, editBugDetailHandingOptions, 10024);
        } else if (requestCode == 10025) {
            VoiceInputHelper.startVoiceInput(this, editDefectReason, 10025);
        } else {
            switch (requestCode) {
                case 8886:
                    // Uploads the photo only when the result is OK and onImageCaptured stored a
                    // path. Otherwise pictureRequestType is reset, because no upload callback will
                    // reset it.
                    if (resultCode == RESULT_OK && pendingCameraPath != null) {
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(pendingCameraPath);
                        ImageUploader.uploadImages(this, paths, this);
                    } else {
                        pictureRequestType = PICTURE_NONE;
                    }
                    // Cleared in every case, so a later pick cannot reuse a stale path.
                    pendingCameraPath = null;
                    break;
                case 8887:
                    if (resultCode == RESULT_OK) {
                        List<String> result = PictureSelector.obtainPathResult(data);
                        // With an empty selection there is no upload and no upload callback, so
                        // pictureRequestType is reset here.
                        if (result != null && result.size() > 0) {
                            ImageUploader.uploadImages(this, result, this);
                        } else {
                            pictureRequestType = PICTURE_NONE;
                        }
                    } else {
                        pictureRequestType = PICTURE_NONE;
                    }
                    break;
                case 10019:
                    if (resultCode == RESULT_OK) {
                        String name = data.getStringExtra("name");
                        // The menu returns the code as a string, which is parsed to the level
                        // number.
                        defectParams.defectLevel = Integer.parseInt(data.getStringExtra("code"));
                        if (name != null && name.length() > 0) {
                            editBugDetailBugLevel.setText(name);
                        }
                        dataChanged = true;
                    }
                    break;
                case 10020:
                    if (resultCode == RESULT_OK) {
                        // A missing type code becomes -1, the same "not chosen" value the station
                        // and device type changes use.
                        int code = data.getIntExtra("selected_defect_type_code", -1);
                        String name = data.getStringExtra("selected_defect_type");
                        defectParams.defectTypeCode = code;
                        if (name != null) {
                            editBugDetailBugType.setText(name);
                        } else {
                            editBugDetailBugType.setText("null");
                        }
                        dataChanged = true;
                    }
                    break;
                case 10016:
                    if (resultCode == RESULT_OK) {
                        String name = data.getStringExtra("name");
                        // A new station resets the device type, device, partition and defect type
                        // to their empty values (-1 or ""), because those depend on the station.
                        defectParams.stationCode = Integer.parseInt(data.getStringExtra("code"));
                        defectParams.stationType = ((CreateDefectContract.Presenter) presenter).getStationType(defectParams.stationCode);
                        if (name != null && name.length() > 0) {
                            editBugDetailPowerStation.setText(name);
                        }
                        dataChanged = true;

                        editBugDetailDeviceType.setText("");
                        editBugDetailDeviceName.setText("");
                        editBugDetailBugType.setText("");
                        defectParams.defectTypeCode = -1;
                        defectParams.deviceTypeCode = -1;
                        defectParams.deviceCode = "";
                        defectParams.partitionName = "";
                        defectParams.partitionCode = -1;

                    }
                    break;
                // A new device type clears only the device, partition and defect type below it.
                // The station is kept.
                case 10017:
                    if (resultCode == RESULT_OK) {
                        String name = data.getStringExtra("name");
                        defectParams.deviceTypeCode = Integer.parseInt(data.getStringExtra("code"));
                        if (name != null && name.length() > 0) {
                            editBugDetailDeviceType.setText(name);
                        }
                        dataChanged = true;

                        editBugDetailDeviceName.setText("");
                        editBugDetailBugType.setText("");
                        defectParams.defectTypeCode = -1;
                        defectParams.deviceCode = "";
                        defectParams.partitionName = "";
                        defectParams.partitionCode = -1;

                    }
                    break;
                default:
                    break;
            }

            // Runs after every non-voice result, even cancelled ones, so the button always matches
            // the current defectParams.
            if (canCommit()) {
                buttonCommit.setEnabled(true);
                buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
            } else {
                buttonCommit.setEnabled(false);
                buttonCommit.setBackgroundResource(R.drawable.button_ok_enable);
            }
        }
    }

    /**
     * Starts a pick only from PICTURE_NONE. The state is set before the chooser opens, so a repeat
     * tap during selection or upload shows a toast instead.
     */
    private void choosePicture(final boolean isMain) {
        switch (pictureRequestType) {
            case PICTURE_NONE:
                pictureRequestType = isMain ? PICTURE_GET_PICTURE1 : PICTURE_GET_PICTURE2;
                pendingCameraPath = null;
                // Remaining capacity out of 4, for example 1 existing photo gives a maximum of 3.
                int maxSize = 4 - (isMain ? defectParams.photoAddress : defectParams.photoSolveAddress).size();
                PictureChooser.show(this, maxSize, new PictureChooser.ChooserCallback() {
                    @Override
                    public void onCancel() {
                        pictureRequestType = PICTURE_NONE;
                        pendingCameraPath = null;
                    }

                    @Override
                    public void onPermissionDenied(@NonNull String permission) {
                        // State is reset before asking for the permission. The callback then calls
                        // this method again from PICTURE_NONE once the permission is granted.
                        pictureRequestType = PICTURE_NONE;
                        pendingCameraPath = null;
                        // 申请权限后重新选择图片
                        new PermissionRequest().with(DefectDetailRejectActivity.this).requestCode(10015).callback(new PermissionRequest.PermissionCallback() {
                            @Override
                            public void onResult(PermissionResult result) {
                                if (result.isGranted()) {
                                    choosePicture(isMain);
                                }
                            }
                        }).request(new String[]{permission});
                    }

                    @Override
                    public void onImageCaptured(String filepath) {
                        // Only records the path. The upload starts when the 8886 activity result
                        // arrives.
                        pendingCameraPath = filepath;
                    }
                });
                break;
            case PICTURE_GET_PICTURE1:
            case PICTURE_GET_PICTURE2:
                // A pick or upload for either list is in progress, so the request is refused with
                // a toast.
                showToast("正在上传图片");
                break;
            default:
                // Any unexpected value resets the state without opening the chooser.
                pictureRequestType = PICTURE_NONE;
                pendingCameraPath = null;
                break;
        }
    }

    /**
     * Confirm navigates to main and finishes the screen. Cancel only closes the dialog.
     */
    private void showExitConfirm() {
        DialogUtils.showConfirmDialog(this, R.string.toast_defect_pass_back2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    AppActions.navigateToMain(3, DefectDetailRejectActivity.this, "2");
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onSuccess(List<String> result) {
        if (result != null) {
            // Each URL is appended to the list selected by pictureRequestType. The button is
            // disabled when the size becomes exactly 4. For example, 2 existing photos plus 2
            // uploads disable it after the second add.
            if (pictureRequestType == PICTURE_GET_PICTURE1) {
                for (String url : result) {
                    defectParams.photoAddress.add(url);
                    if (defectParams.photoAddress.size() == 4) {
                        buttonGetPicture1.setEnabled(false);
                        buttonGetPicture1.setTextColor(getResources().getColor(R.color.basic_text_gray));
                        Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_camera_unnable);
                        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                        buttonGetPicture1.setCompoundDrawables(drawableLeft, null, null, null);
                    }
                    dataChanged = true;
                }
                // The adapter is refreshed once after the whole batch, not per URL.
                photoAdapter.notifyDataSetChanged();

            } else if (pictureRequestType == PICTURE_GET_PICTURE2) {
                for (String url : result) {
                    if (url == null) return;
                    defectParams.photoSolveAddress.add(url);
                    if (defectParams.photoSolveAddress.size() == 4) {
                        buttonGetPicture2.setEnabled(false);
                        buttonGetPicture2.setTextColor(getResources().getColor(R.color.basic_text_gray));
                        Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_camera_unnable);
                        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                        buttonGetPicture2.setCompoundDrawables(drawableLeft, null, null, null);
                    }
                    dataChanged = true;
                }
                solvePhotoAdapter.notifyDataSetChanged();
            }
        }
        // Resets the state so the next pick can start.
        pictureRequestType = PICTURE_NONE;
    }

    @Override
    public void onFailure() {
        // Resets the state so the user can try again. The photo lists are left unchanged.
        pictureRequestType = PICTURE_NONE;
        showToast("图片上传失败");
    }
}
