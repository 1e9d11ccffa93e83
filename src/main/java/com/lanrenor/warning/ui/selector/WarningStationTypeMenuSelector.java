/*
 * Popup menu for picking which station types to show: wind, sunshine or both, with reset and OK
 * buttons. The constructor inflates the layout and binds the rows and buttons, and clicks go to
 * onViewChick, which toggles checkboxes and, on OK, records the choice in selectedTypes and
 * reports it to the listener. dismiss rebuilds the checkboxes from selectedTypes, so toggles not
 * confirmed with OK are dropped when the menu closes. A touch below the OK button reports a null
 * type.
 */
package com.lanrenor.warning.ui.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrenor.common.widget.BasePopupWindow;
import com.lanrenor.warning.WarningResources;

import java.util.ArrayList;
import java.util.List;

import library.base.utils.ToastUtils;

public class WarningStationTypeMenuSelector extends BasePopupWindow {
    @BindView(WarningResources.id.checkbox_wind)
    CheckBox checkboxWind;
    @BindView(WarningResources.id.layout_wind)
    RelativeLayout layoutWind;
    @BindView(WarningResources.id.checkbox_sunshine)
    CheckBox checkboxSunshine;
    @BindView(WarningResources.id.layout_sunshine)
    RelativeLayout layoutSunshine;
    @BindView(WarningResources.id.button_reset)
    TextView buttonReset;
    @BindView(WarningResources.id.button_ok)
    TextView buttonOk;

    private OnMenuConfirmListener listener;

    /**
     * Last confirmed choice, holding "0" and/or "1". It starts with both and changes only when OK
     * is pressed with at least one box checked; dismiss restores the checkboxes from it.
     */
    private List<String> selectedTypes = new ArrayList<>();

    public WarningStationTypeMenuSelector(Context context, int width, int height,
                                          OnMenuConfirmListener listener) {
        super(context);

        View content = LayoutInflater.from(context)
                .inflate(WarningResources.layout.layout_menu_station_type, null);
        // Binding fills the view fields that every later method reads.
        ButterKnife.bind(this, content);
        setSizeAndContent(width, height, content);

        selectedTypes.add("0");
        selectedTypes.add("1");
        this.listener = listener;
    }

    /**
     * The binding class wires the wind row, the sunshine row, and the reset and OK buttons to this
     * method.
     */
    @OnClick({2131492918, 2131492916, 2131493004, 2131493000})
    public void onViewChick(View view) {
        int id = view.getId();
        if (id == WarningResources.id.layout_wind) {
            // Both values come from the old checked state, so the row highlight and the checkbox
            // stay in step: an unchecked box becomes checked and its row selected.
            layoutWind.setSelected(!checkboxWind.isChecked());
            checkboxWind.setChecked(!checkboxWind.isChecked());
        } else if (id == WarningResources.id.layout_sunshine) {
            layoutSunshine.setSelected(!checkboxSunshine.isChecked());
            checkboxSunshine.setChecked(!checkboxSunshine.isChecked());
        } else if (id == WarningResources.id.button_reset) {
            // Reset only checks both boxes; nothing is reported or saved until OK.
            layoutWind.setSelected(true);
            checkboxWind.setChecked(true);
            layoutSunshine.setSelected(true);
            checkboxSunshine.setChecked(true);
        } else if (id == WarningResources.id.button_ok) {
            if (listener != null) {
                // "0" is wind, "1" is sunshine, "2" means both
                if (checkboxWind.isChecked() && checkboxSunshine.isChecked()) {
                    selectedTypes.clear();
                    selectedTypes.add("0");
                    selectedTypes.add("1");
                    // Both checked reports "2" with all set to true; a single type reports its own
                    // code with all false. OK does not close the menu here.
                    listener.onStationTypeSelected("2", true);
                } else if (checkboxWind.isChecked()) {
                    selectedTypes.clear();
                    selectedTypes.add("0");
                    listener.onStationTypeSelected("0", false);
                } else if (checkboxSunshine.isChecked()) {
                    selectedTypes.clear();
                    selectedTypes.add("1");
                    listener.onStationTypeSelected("1", false);
                } else {
                    // With neither box checked, only a long toast is shown. Nothing is reported
                    // and selectedTypes keeps its old value, so closing the menu brings back the
                    // last confirmed boxes.
                    ToastUtils.showToast(context, "\u7535\u7ad9\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG);
                }
            }
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // A fresh menu shows both types checked, matching the initial selectedTypes.
        layoutWind.setSelected(true);
        checkboxWind.setChecked(true);
        layoutSunshine.setSelected(true);
        checkboxSunshine.setChecked(true);
    }

    @Override
    public void dismiss() {
        // Restoring before super.dismiss makes the next showing match the confirmed choice. For
        // example, confirm wind only, then tick sunshine and close: sunshine is unchecked again.
        if (selectedTypes.contains("0")) {
            layoutWind.setSelected(true);
            checkboxWind.setChecked(true);
        } else {
            layoutWind.setSelected(false);
            checkboxWind.setChecked(false);
        }

        if (selectedTypes.contains("1")) {
            layoutSunshine.setSelected(true);
            checkboxSunshine.setChecked(true);
        } else {
            layoutSunshine.setSelected(false);
            checkboxSunshine.setChecked(false);
        }
        super.dismiss();
    }

    @Override
    protected void bindContent(View content) {
        if (content != null) {

            content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch event whose y, truncated to int, lies below the OK button's bottom
                    // edge reports a null type with all true. Returning false leaves the event
                    // unconsumed, and the menu is not dismissed here.
                    int y = (int) event.getY();
                    if (y > (buttonOk.getY() + buttonOk.getHeight())) {
                        if (listener != null) {
                            listener.onStationTypeSelected(null, true);
                        }
                    }

                    return false;
                }
            });
        }
    }
}
