/*
 * A dialog with up to three linked wheels for choosing a device from a nested list, in which each
 * entry may hold a subDevices list. deviceLevel picks the shape: 0 shows top entries, their
 * children and their grandchildren, while 1 shows top entries and their children. setupWheelData
 * fills the wheels and hides unused columns based on the first entries. The wheel listeners refill
 * the lower wheels and keep the three selected indices current, with -1 meaning none. OK reports
 * the deepest valid selection to the confirm listener and then dismisses.
 */
package com.lanrenor.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrenor.common.R2;
import com.lanrenor.common.ResourceIds;
import com.lanrenor.common.net.response.BeanForDeviceList;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeSelectDialog extends Dialog {

    @BindView(R2.id.text_title_1)
    TextView textTitle1;

    @BindView(R2.id.text_title_2)
    TextView textTitle2;

    @BindView(R2.id.text_title_3)
    TextView textTitle3;

    @BindView(R2.id.layout_1)
    LinearLayout layout1;

    @BindView(R2.id.layout_2)
    LinearLayout layout2;

    @BindView(R2.id.layout_3)
    LinearLayout layout3;

    @BindView(R2.id.wheel_view_1)
    WheelViewForDevice wheelView1;

    @BindView(R2.id.wheel_view_2)
    WheelViewForDevice wheelView2;

    @BindView(R2.id.wheel_view_3)
    WheelViewForDevice wheelView3;

    @BindView(R2.id.line_2)
    ImageView line2;

    @BindView(R2.id.line_3)
    ImageView line3;

    @BindView(R2.id.button_cancel)
    TextView buttonCancel;

    @BindView(R2.id.button_ok)
    TextView buttonOk;

    private OnConfirmListener confirmListener;
    private OnDismissListener dismissListener;
    private List<BeanForDeviceList> devices;
    private int selectedTopIndex;
    private int selectedMidIndex;
    private int selectedBottomIndex;
    /**
     * 0 gives three columns and 1 gives two. Any other value leaves the wheels empty and makes OK
     * report only null and -1.
     */
    private int deviceLevel;

    public DeviceTypeSelectDialog(Context context, List<BeanForDeviceList> devices, int deviceLevel, int themeResId) {
        super(context, themeResId);
        this.devices = new ArrayList<>();
        this.deviceLevel = 0;

        this.devices = devices;
        this.deviceLevel = deviceLevel;

        // devices and deviceLevel are assigned before this call, since setupWheelData reads both.
        setupWindow();
    }

    @OnClick({R2.id.button_ok, R2.id.button_cancel})
    public void onButtonClick(View view) {
        int id = view.getId();

        if (id == ResourceIds.Id.button_ok) {
            // Values stay null or -1 for any level that is not reached; the listener still
            // receives them and the dialog still closes.
            String deviceName = null, deviceCode = null;
            String deviceTypeName = null; int deviceTypeCode = -1;
            switch (deviceLevel) {
                // Level 0: the type name and code come from the top entry. The device comes from
                // the middle entry and is replaced by the bottom entry when its index is valid.
                // For example, top 0, middle 1 and bottom -1 report middle entry 1's code and
                // name.
                case 0:
                    if (devices != null && selectedTopIndex >= 0 && selectedTopIndex < devices.size()) {
                        deviceTypeName = devices.get(selectedTopIndex).deviceTypeName;
                        deviceTypeCode = devices.get(selectedTopIndex).deviceTypeCode;
                        if (selectedMidIndex >= 0 && selectedMidIndex < devices.get(selectedTopIndex).subDevices.size()) {
                            deviceCode = devices.get(selectedTopIndex).subDevices.get(selectedMidIndex).deviceCode;
                            deviceName = devices.get(selectedTopIndex).subDevices.get(selectedMidIndex).deviceName;
                            if (selectedBottomIndex >= 0 && selectedBottomIndex < devices.get(selectedTopIndex).subDevices.get(selectedMidIndex).subDevices.size()) {
                                deviceCode = devices.get(selectedTopIndex).subDevices.get(selectedMidIndex).subDevices.get(selectedBottomIndex).deviceCode;
                                deviceName = devices.get(selectedTopIndex).subDevices.get(selectedMidIndex).subDevices.get(selectedBottomIndex).deviceName;
                            }
                        }
                    }
                    break;
                case 1:
                    // Level 1: the device comes from the top entry and is replaced by the middle
                    // entry when that is valid; the type fields stay null and -1.
                    if (devices != null && selectedTopIndex >= 0 && selectedTopIndex < devices.size()) {
                        deviceCode = devices.get(selectedTopIndex).deviceCode;
                        deviceName = devices.get(selectedTopIndex).deviceName;
                        if (selectedMidIndex >= 0 && selectedMidIndex < devices.get(selectedTopIndex).subDevices.size()) {
                            deviceCode = devices.get(selectedTopIndex).subDevices.get(selectedMidIndex).deviceCode;
                            deviceName = devices.get(selectedTopIndex).subDevices.get(selectedMidIndex).deviceName;
                        }
                    }
                    break;
            }

            if (confirmListener != null) {
                confirmListener.onConfirm(deviceCode,deviceName,deviceTypeCode,deviceTypeName);
            }

            dismiss();
        } else if (id == ResourceIds.Id.button_cancel) {
            dismiss();
        }
    }

    private void setupWindow() {
        // Only the gravity is set; the window size is left to the theme.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        setupView();
        setupListeners();
    }

    private void setupView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View content = inflater.inflate(ResourceIds.Layout.dialog_for_device_type, null);
        setContentView(content);
        ButterKnife.bind(this);
        wheelView1.setGravity(Gravity.CENTER);
        wheelView2.setGravity(Gravity.CENTER);
        wheelView3.setGravity(Gravity.CENTER);


        setupWheelData();
    }

    private void setupWheelData() {
        // With a null or empty list nothing is filled, and the indices keep their initial 0.
        if (devices == null || devices.size() == 0) {
            return;
        }
        switch (deviceLevel) {
            case 0:
                // Column titles are either fixed strings or deviceTypeName values from the first
                // entries; the selection listeners never change titles or column visibility.
                textTitle1.setText("分区");
                wheelView1.setData(devices);
                wheelView1.setDefault(0);
                selectedTopIndex = 0;
                // If the first top entry has no children, only the first column remains and both
                // lower indices become -1.
                if (devices.get(0) == null || devices.get(0).subDevices == null || devices.get(0).subDevices.size() == 0) {
                    layout2.setVisibility(View.GONE);
                    layout3.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    selectedMidIndex = -1;
                    selectedBottomIndex = -1;
                    return ;
                }
                wheelView2.setData(devices.get(0).subDevices);
                wheelView2.setDefault(0);
                selectedMidIndex = 0;
                // A first middle entry without children hides only the third column, and the
                // second title then shows that entry's type name.
                if (devices.get(0).subDevices.get(0) == null || devices.get(0).subDevices.get(0).subDevices == null || devices.get(0).subDevices.get(0).subDevices.size() == 0) {
                    if (devices.get(0).subDevices.get(0) != null) {
                        textTitle2.setText(devices.get(0).subDevices.get(0).deviceTypeName);
                    }
                    layout3.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    selectedBottomIndex = -1;
                    return ;
                }
                textTitle2.setText("上级设备");
                textTitle3.setText(devices.get(0).subDevices.get(0).subDevices.get(0).deviceTypeName);
                wheelView3.setData(devices.get(0).subDevices.get(0).subDevices);
                // selectedBottomIndex keeps its initial 0, which matches this default.
                wheelView3.setDefault(0);
                break;
            case 1:
                // Level 1 never uses the third column.
                layout3.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                wheelView1.setData(devices);
                wheelView1.setDefault(0);
                selectedTopIndex = 0;
                // If the first top entry has no children, only column one remains and its title
                // takes that entry's type name.
                if (devices.get(0) == null || devices.get(0).subDevices == null || devices.get(0).subDevices.size() == 0) {
                    layout2.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    selectedMidIndex = -1;
                    selectedBottomIndex = -1;
                    if (devices.get(0) != null) {
                        textTitle1.setText(devices.get(0).deviceTypeName);
                    }
                    return ;
                }
                textTitle1.setText("上级设备");
                textTitle2.setText(devices.get(0).subDevices.get(0).deviceTypeName);
                wheelView2.setData(devices.get(0).subDevices);
                wheelView2.setDefault(0);
                selectedMidIndex = 0;

                break;
        }

    }

    private void setupListeners() {

        wheelView1.setOnSelectListener(new WheelViewForDevice.OnSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                // An out-of-range or null entry clears only the middle index and keeps the
                // previous top index.
                if (index >= devices.size()) {
                    selectedMidIndex = -1;
                    return;
                }
                if (devices.get(index) == null) {
                    selectedMidIndex = -1;
                    return;
                }
                // A top entry with a child list refills wheel 2 and selects its first child. With
                // a null list, wheel 2 keeps its old data while the middle index becomes -1.
                if (devices.get(index).subDevices != null) {
                    wheelView2.setData(devices.get(index).subDevices);
                    wheelView2.setDefault(0);
                    selectedMidIndex = 0;
                } else {
                    selectedMidIndex = -1;
                }

                // Assigned last, so an early return above leaves the last valid top index in
                // place.
                selectedTopIndex = index;
            }

            @Override
            public void onScrolling(int index, String item) {
            }
        });

        wheelView2.setOnSelectListener(new WheelViewForDevice.OnSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                // A current top entry without a child list resets only the bottom index.
                if (devices.get(selectedTopIndex).subDevices == null || index >= devices.get(selectedTopIndex).subDevices.size()) {
                    selectedBottomIndex = -1;
                    return;
                }
                if (devices.get(selectedTopIndex).subDevices.get(index) == null) {
                    selectedBottomIndex = -1;
                    return;
                }
                // The third wheel is refilled only at level 0. At level 1 the bottom index is
                // always -1, and OK does not read it at that level.
                if (devices.get(selectedTopIndex).subDevices.get(index).subDevices != null && deviceLevel == 0) {
                    wheelView3.setData(devices.get(selectedTopIndex).subDevices.get(index).subDevices);
                    wheelView3.setDefault(0);
                    selectedBottomIndex = 0;
                } else {
                    selectedBottomIndex = -1;
                }

                // Only a valid entry updates the middle index.
                selectedMidIndex = index;
            }

            @Override
            public void onScrolling(int index, String item) {
            }
        });
        wheelView3.setOnSelectListener(new WheelViewForDevice.OnSelectListener() {
            @Override
            public void onSelected(int index, String item) {

                // Stored without a bounds check; OK checks it against the current middle entry's
                // children before using it.
                selectedBottomIndex = index;
            }

            @Override
            public void onScrolling(int index, String item) {
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window closes, for OK and Cancel alike.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public interface OnConfirmListener {
        /**
         * deviceCode and deviceName may be null when no valid selection was reached.
         * deviceTypeName may be null with deviceTypeCode -1 when none was reached, and they always
         * are at level 1.
         */
        void onConfirm(String deviceCode, String deviceName, int deviceTypeCode, String deviceTypeName);
    }

    public interface OnDismissListener {
        void onDismiss();
    }


}
