/*
 * Screen for creating an inspection task: the user picks stations, device types and a deadline,
 * and types a name, and the commit button is enabled only when all four matching flags are true.
 * Station and device-type choices come back from two picker activities through onActivityResult,
 * under request codes 10006 and 10007. Each non-empty station result asks the presenter to load
 * device types, and the presenter answers through showDeviceTypes, which fills deviceTypeBeans and
 * hasDeviceTypes for the device-type row. A new station pick clears the device-type choice, so
 * device types must be chosen after stations. On commit, station and device codes are joined into
 * comma-separated strings and passed to submitInspection.
 */
package com.lanrenor.order.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.R;
import com.lanrenor.common.location.UserRecord;
import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.common.util.ClickThrottle;
import com.lanrenor.common.util.DateUtils;
import com.lanrenor.common.util.DialogBuilder;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.util.ResourceUtils;
import com.lanrenor.common.widget.ConfirmDialog;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.contract.MakeInspectionContract;
import com.lanrenor.order.net.response.BeanForDeviceType;
import com.lanrenor.order.presenter.MakeInspectionPresenter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;

/**
 * 创建巡检
 */

public class MakeInspectionActivity extends BaseMvpActivity implements
        MakeInspectionContract.View2 {

    @BindView(OrderResources.Id.edt_station_name)
    TextView edtStationName;
    @BindView(OrderResources.Id.edt_station_type)
    TextView edtStationType;
    @BindView(OrderResources.Id.edt_deadline)
    TextView edtDeadline;
    @BindView(2131493224)
    RelativeLayout rlStationName;
    @BindView(2131493201)
    RelativeLayout rlDeviceType;
    @BindView(2131493198)
    RelativeLayout rlDeadline;
    @BindView(OrderResources.Id.btn_commit)
    Button btnCommit;
    @BindView(OrderResources.Id.edt_xun_jian_name)
    EditText edtXunJianName;
    /**
     * Device types last reported to showDeviceTypes. It stays null until a non-empty list arrives,
     * and a later empty result leaves the old list in place.
     */
    private ArrayList<BeanForDeviceType> deviceTypeBeans;
    /**
     * Size of the last non-empty device-type list; a picker result with this many names is
     * labelled 全部.
     */
    private int deviceTypeCount;
    /**
     * Device codes returned by the device-type picker. They are passed back into the picker so it
     * shows the current choice, and they are emptied when stations change.
     */
    private ArrayList<Integer> selectedDeviceCodes;
    /**
     * Codes from the station picker. This is assigned only a non-empty list and stays null if the
     * picker never returned one; commit then falls back to singleStationCode.
     */
    private List<Integer> selectedStationCodes;
    private List<UserRecord> stationList;
    /**
     * Set only when exactly one station is stored; it becomes the station parameter when no
     * station list was picked.
     */
    private int singleStationCode;
    /**
     * These four flags gate the commit button in updateCommitButton.
     */
    private boolean stationSelected = false;
    private boolean deviceTypeSelected = false;
    private boolean descriptionFilled = false;
    private boolean deadlineSelected = false;
    /**
     * Comma-separated station codes built at commit time; it keeps its previous value when neither
     * branch there applies.
     */
    private String stationCodesParam;

    /**
     * Opened in initViews and closed in onDestroy.
     */
    private LocalDataStore stationStore;
    private int stationCount;
    /**
     * True when the latest showDeviceTypes call carried at least one type; otherwise the
     * device-type row shows a toast instead of opening.
     */
    private boolean hasDeviceTypes;

    @Override
    protected IBasePresenter createPresenter() {
        // Delegates to buildPresenter, so the concrete presenter is chosen in one overridable
        // method.
        return buildPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return OrderResources.Layout.activity_make_inspection;
    }

    @Override
    protected int getTitleResId() {
        return OrderResources.StringRes2.text_create_xj_task;
    }

    @Override
    protected void initViews() {
        // Stations are loaded once. stationCount decides here whether the only station is
        // preselected, and in onActivityResult whether a pick counts as all stations.
        stationStore = new LocalDataStore();
        stationList = stationStore.getAllStations();
        stationCount = stationList.size();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The button starts grey and disabled; after this, only updateCommitButton changes it.
        btnCommit.setBackgroundColor(ResourceUtils.getColor(
                OrderResources.Color.hint_color));
        btnCommit.setEnabled(false);
        // With exactly one station there is nothing to choose, so it is filled in, flagged, and
        // its device types are requested at once. Example: one stored station with code 5 loads
        // types for "5" and, once they arrive, commits with station parameter "5".
        if (stationCount == 1) {
            edtStationName.setText(stationList.get(0).getStationName());
            stationSelected = true;
            ((MakeInspectionContract.Presenter) presenter).loadDeviceTypes(
                    String.valueOf(stationList.get(0).getStationCode()));
            singleStationCode = stationList.get(0).getStationCode();
        }
        edtXunJianName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // 这里的s表示编辑框内容
                if (s.length() > 0 && !s.toString().trim().isEmpty()) {
                    descriptionFilled = true;
                } else if (s.length() == 0 || s.toString().trim().isEmpty()) {
                    descriptionFilled = false;
                }
                updateCommitButton();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        // This row is not in the @OnClick list; its taps go through SafeClickListener's one-second
        // throttle.
        rlDeviceType.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Stations count as present in two cases: none picked but device types loaded (the
                // single-station case), or a non-empty picked list. In either case the picker
                // opens only if the latest type list was non-empty.
                if (selectedStationCodes == null && deviceTypeBeans != null) {
                    if (hasDeviceTypes) {
                        openDeviceTypeSelector();
                    } else {
                        showToast("电站名称下没有设备，不能创建巡检/缺陷");
                    }
                } else if (selectedStationCodes != null && selectedStationCodes.size() > 0) {
                    if (hasDeviceTypes) {
                        openDeviceTypeSelector();
                    } else {
                        showToast("电站名称下没有设备，不能创建巡检/缺陷");
                    }
                } else {
                    // Reached when no station was picked and no device types have loaded.
                    showToast("请先选择电站");
                }
            }
        });
    }

    /**
     * Runs after each flag change. The button is green and enabled only when name, deadline,
     * device types and stations are all set; otherwise it is grey and disabled.
     */
    private void updateCommitButton() {
        if (descriptionFilled && deadlineSelected && deviceTypeSelected
                && stationSelected) {
            btnCommit.setBackgroundColor(ResourceUtils.getColor(
                    OrderResources.Color.bg_green));
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setBackgroundColor(ResourceUtils.getColor(
                    OrderResources.Color.hint_color));
            btnCommit.setEnabled(false);
        }
    }

    /**
     * Dispatches on the id of the tapped view.
     */
    @OnClick({2131493224, 2131493198, 2131492912})
    public void onClick(View v) {
        if (v.getId() == OrderResources.Id.rl_station_name) {
            // The flag is set as soon as the picker opens, before any station comes back.
            stationSelected = true;
            Intent intent = new Intent(this,
                    InspectStationNameSelectActivity.class);
            // The current picks go to the picker; this is null on the first open.
            intent.putExtra("stationCodeList", (Serializable) selectedStationCodes);
            // The result arrives in onActivityResult under request code 10006.
            startActivityForResult(intent, 10006);
            overridePendingTransition(OrderResources.Anim.slide_right_in,
                    OrderResources.Anim.slide_right_out);
        } else if (v.getId() == OrderResources.Id.rl_deadline) {
            // The flag follows the shown deadline when the dialog opens; onConfirm sets it only for
            // a date that is not in the past.
            deadlineSelected = !TextUtils.isEmpty(edtDeadline.getText());
            showDeadlinePicker();
        } else if (v.getId() == OrderResources.Id.btn_commit) {
            // Taps that ClickThrottle reports as repeated return before anything is built.
            if (ClickThrottle.isRepeatedClick(
                    OrderResources.Id.btn_commit)) {
                return;
            }
            String jianXunName = edtXunJianName.getText().toString().trim();
            // The picked day is extended to its last second, e.g. yyyy-MM-dd becomes yyyy-MM-dd
            // 23:59:59.
            String deadline = edtDeadline.getText() + " 23:59:59";
            StringBuilder builder = new StringBuilder();
            if (selectedStationCodes != null) {
                for (int i = 0; i < selectedStationCodes.size(); i++) {
                    builder.append(selectedStationCodes.get(i));
                    builder.append(",");
                }
                // This drops the trailing comma: codes 3 and 8 give "3,8," and then "3,8". The
                // list is only ever assigned non-empty, so the builder here always holds at least
                // one code.
                stationCodesParam = builder.toString().substring(0, builder.toString().length() - 1);
            } else if (deviceTypeBeans != null) {
                stationCodesParam = String.valueOf(singleStationCode);
            }
            StringBuilder builder1 = new StringBuilder();
            // Submission needs at least one device code; with none, the tap does nothing.
            if (selectedDeviceCodes != null && selectedDeviceCodes.size() > 0) {
                for (int i = 0; i < selectedDeviceCodes.size(); i++) {
                    builder1.append(selectedDeviceCodes.get(i));
                    builder1.append(",");
                }
                String deviceCodes = builder1.toString().substring(0, builder1.toString().length() - 1);
                ((MakeInspectionContract.Presenter) presenter).submitInspection(jianXunName,
                        stationCodesParam, deviceCodes, deadline);
            }
        }
    }

    @Override
    protected void navigateBack() {
        // Asks before leaving if a name was typed or any picker field shows text; a blank form
        // closes at once.
        if (descriptionFilled
                || !TextUtils.isEmpty(edtStationType.getText())
                || !TextUtils.isEmpty(edtStationName.getText())
                || !TextUtils.isEmpty(edtDeadline.getText())) {
            confirmLeave();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same check as navigateBack.
        navigateBack();
    }

    private void confirmLeave() {
        // Only the positive button finishes the screen; any other button just dismisses the
        // dialog.
        DialogUtils.showMessageDialog(
                this,
                "确认后，将不会保存此条巡检!",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            MakeInspectionActivity.this.finish();
                        }
                    }
                });
    }

    private void showDeadlinePicker() {
        // The picker starts at today's date.
        Calendar c = Calendar.getInstance();
        View view = View.inflate(this, OrderResources.Layout.dialog_deadline_picker,
                null);
        final DatePicker datePicker = (DatePicker) view
                .findViewById(OrderResources.Id.date_picker_date);
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                        datePicker.init(year, monthOfYear, dayOfMonth, this);
                    }
                });
        new DialogBuilder(this, view).setCancelable(false).setTitle("选择服务时间")
                .setButtonTexts("取消", "确认").setOutsideTouchable(false).setTextSize(18)
                .setButtonListener(new ConfirmDialog.DialogButtonListener() {

                    @Override
                    public void onPositiveClick(ConfirmDialog dialog) {
                        String year;
                        String month;
                        String day;
                        if ((datePicker.getYear() + 1) < 12) {
                            year = "0" + (datePicker.getYear() + 1);
                        } else {
                            year = datePicker.getYear() + "";
                        }
                        // DatePicker months are zero-based, so 1 is added, and single digits get a
                        // leading zero: month index 2 becomes "03".
                        if ((datePicker.getMonth() + 1) < 10) {
                            month = "0" + (datePicker.getMonth() + 1);
                        } else {
                            month = (datePicker.getMonth() + 1) + "";
                        }

                        // Day 7 becomes "07", so the string follows yyyy-MM-dd.
                        if (datePicker.getDayOfMonth() < 10) {
                            day = "0" + datePicker.getDayOfMonth();

                        } else {
                            day = datePicker.getDayOfMonth() + "";
                        }

                        String deadLineTime = year + "-" + month + "-" + day;
                        // Today is formatted the same way, so DateUtils.isBefore compares two
                        // yyyy-MM-dd strings.
                        String currentTime = new SimpleDateFormat("yyyy-MM-dd")
                                .format(new Date(System.currentTimeMillis()));

                        // If isBefore reports the date as earlier than today, the dialog stays
                        // open with a toast. Otherwise the date is shown, the flag is set and the
                        // button is rechecked.
                        if (!DateUtils.isBefore(deadLineTime, currentTime)) {
                            edtDeadline.setText(deadLineTime);
                            deadlineSelected = true;
                            updateCommitButton();
                            dialog.dismiss();
                        } else {
                            showToast("时间已过，请重新选择");
                        }

                    }

                    @Override
                    public void onNegativeClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                }).showDialog();
    }

    protected MakeInspectionContract.Presenter buildPresenter() {
        // Built with this activity as the contract's view; showDeviceTypes is the callback it
        // implements here.
        return new MakeInspectionPresenter(this);
    }

    @Override
    public void showDeviceTypes(List<BeanForDeviceType> deviceTypeBeans) {
        // The list is copied, so later changes to the caller's list do not reach this screen. A
        // null or empty list only clears hasDeviceTypes, keeping the earlier list and count.
        if (deviceTypeBeans != null && deviceTypeBeans.size() > 0) {
            this.deviceTypeBeans = new ArrayList<>(deviceTypeBeans);
            deviceTypeCount = this.deviceTypeBeans.size();
            hasDeviceTypes = true;
        } else {
            hasDeviceTypes = false;
        }
    }

    private void openDeviceTypeSelector() {
        Intent intent = new Intent(this, InspectDeviceTypeSelectActivity.class);
        // Sends the loaded types and the current selection, which is null before the first pick.
        intent.putParcelableArrayListExtra("itemBeanList", deviceTypeBeans);
        intent.putIntegerArrayListExtra("deviceCodeList", selectedDeviceCodes);
        // The result comes back under request code 10007.
        startActivityForResult(intent, 10007);
        overridePendingTransition(OrderResources.Anim.slide_right_in,
                OrderResources.Anim.slide_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves all state unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10007:
                List<String> typeNames = data.getStringArrayListExtra("deviceName");
                selectedDeviceCodes = data.getIntegerArrayListExtra("deviceCode");
                // Labels: every type gives 全部, one gives its name, two give both names, and more
                // than two give the first two names with an ellipsis. Example: picking A, B and C
                // out of 5 types shows "A,B...".
                if (typeNames.size() == deviceTypeCount) {
                    edtStationType.setText("全部");
                } else if (typeNames.size() == 2) {
                    edtStationType.setText(
                            String.format(
                                    "%s,%s",
                                    typeNames.get(0),
                                    typeNames.get(1)));
                } else if (typeNames.size() > 2 && typeNames.size() < deviceTypeBeans.size()) {
                    edtStationType.setText(
                            String.format(
                                    "%s,%s...",
                                    typeNames.get(0),
                                    typeNames.get(1)));
                } else if (typeNames.size() == 1) {
                    edtStationType.setText(typeNames.get(0));
                }
                // The flag is set for any returned count, and then the button is rechecked.
                deviceTypeSelected = true;
                updateCommitButton();
                break;
            case 10006:
                List<String> stationName = data.getStringArrayListExtra("stationName");
                List<Integer> stationCode = data.getIntegerArrayListExtra("stationCode");
                // An empty station result is ignored, so the earlier stations and device-type
                // choice stay.
                if (stationCode == null || stationCode.size() == 0) {
                    return;
                }
                selectedStationCodes = stationCode;
                // Picking every stored station shows 全部, except when only one exists, in which
                // case its name is shown.
                if (stationCode.size() == stationCount) {
                    // 全选
                    if (stationCode.size() == 1) {
                        edtStationName.setText(stationName.get(0));
                    } else {
                        edtStationName.setText("全部");
                    }
                } else {
                    if (stationCode.size() == 2) {
                        String names = stationName.get(0) + ","
                                + stationName.get(1);
                        // If the two names joined are longer than 20 characters, the first 19 are
                        // kept and followed by "..."; a 25-character join shows 19 characters plus
                        // the ellipsis.
                        if (names.length() > 20) {
                            String result = names.substring(0, 19);
                            edtStationName.setText(String.format("%s...", result));
                        } else {
                            edtStationName.setText(names);
                        }
                    } else if (stationCode.size() > 2 && stationCode.size() < stationCount) {
                        // For more than two stations but not all, the label last set in this
                        // branch is the first two names plus "...", with no length cut.
                        String names = stationName.get(0) + ","
                                + stationName.get(1);
                        if (names.length() > 20) {
                            String result = names.substring(0, 19);
                            edtStationName.setText(String.format("%s...", result));
                        } else {
                            edtStationName.setText(names);
                        }
                        edtStationName.setText(String.format("%s...", names));
                    } else if (stationCode.size() == 1) {
                        edtStationName.setText(stationName.get(0));
                    }
                }
                // Device types depend on the stations, so they are reloaded for the new codes and
                // the earlier type pick is dropped; codes 3 and 8 request types for "3,8".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < stationCode.size(); i++) {
                    builder.append(stationCode.get(i));
                    builder.append(",");
                }
                String codesString = builder.toString().substring(0, builder.toString().length() - 1);
                ((MakeInspectionContract.Presenter) presenter).loadDeviceTypes(codesString);
                edtStationType.setText("");
                // The list is emptied in place, so the next picker open receives an empty
                // selection.
                if (selectedDeviceCodes != null && selectedDeviceCodes.size() > 0) {
                    selectedDeviceCodes.clear();
                }
                // A new device-type pick is required before commit can be enabled again.
                deviceTypeSelected = false;
                updateCommitButton();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (stationStore != null) {
            // Releases the store opened in initViews.
            stationStore.close();
        }
    }

    /**
     * Drops clicks that come less than 1000 ms after the last accepted one. lastClickTime is
     * static, so every instance shares one window. Example: clicks at 0, 600 and 1100 ms run
     * onSafeClick at 0 and 1100.
     */
    abstract static class SafeClickListener implements View.OnClickListener {
        private static long lastClickTime;

        @Override
        public void onClick(View v) {
            long curClickTime = System.currentTimeMillis();
            long interval = curClickTime - lastClickTime;
            if (interval >= 1000) {
                lastClickTime = curClickTime;
                onSafeClick(v);
            }
        }

        /**
         * Subclasses put the real click handling here.
         */
        public abstract void onSafeClick(View v);
    }
}
