/*
 * Pop-up with two check rows, wind and solar, for choosing station types. selectedTypes holds the
 * last confirmed choice as codes 0 and 1 and starts with both. Row clicks and reset change only
 * the views. OK rebuilds selectedTypes from the checkboxes and reports it, and dismiss sets the
 * views from selectedTypes, so toggles not confirmed with OK are dropped on close. OK with neither
 * box checked shows a toast and leaves selectedTypes unchanged.
 */
package com.lanrenor.station.ui.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrenor.common.widget.BasePopupWindow;
import com.lanrenor.station.R2;
import com.lanrenor.station.StationResources.IdRes;
import com.lanrenor.station.StationResources.LayoutRes;

import java.util.ArrayList;
import java.util.List;

import library.base.utils.ToastUtils;

public class StationTypeMenuSelector extends BasePopupWindow {

    @BindView(R2.id.checkbox_wind)
    CheckBox checkboxWind;
    @BindView(R2.id.layout_wind)
    RelativeLayout layoutWind;
    @BindView(R2.id.checkbox_sunshine)
    CheckBox checkboxSunshine;
    @BindView(R2.id.layout_sunshine)
    RelativeLayout layoutSunshine;
    @BindView(R2.id.button_reset)
    TextView buttonReset;
    @BindView(R2.id.button_ok)
    TextView buttonOk;
    // 0 stands for wind stations, 1 for solar stations
    private List<Integer> selectedTypes = new ArrayList<>();

    private StationSelectListener listener;

    public StationTypeMenuSelector(Context context, int width, int height, StationSelectListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(LayoutRes.layout_menu_station_type, null);
        ButterKnife.bind(this, view);
        setSizeAndContent(width, height, view);
        // Both types start confirmed, matching initViews, which checks both rows.
        selectedTypes.add(0);
        selectedTypes.add(1);
        this.listener = listener;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        layoutWind.setSelected(true);
        checkboxWind.setChecked(true);
        layoutSunshine.setSelected(true);
        checkboxSunshine.setChecked(true);
    }

    @OnClick({R2.id.layout_wind, R2.id.layout_sunshine, R2.id.button_reset, R2.id.button_ok})
    public void onViewChick(View view) {
        int id = view.getId();
        if (id == IdRes.layout_wind) {
            // The row's selected state is read from the box before the box flips, so both take the
            // same new value. Example: with the box checked, the row becomes unselected and the
            // box unchecked.
            layoutWind.setSelected(!checkboxWind.isChecked());
            checkboxWind.setChecked(!checkboxWind.isChecked());
        } else if (id == IdRes.layout_sunshine) {
            layoutSunshine.setSelected(!checkboxSunshine.isChecked());
            checkboxSunshine.setChecked(!checkboxSunshine.isChecked());
        } else if (id == IdRes.button_reset) {
            // Reset checks both rows without touching selectedTypes; the list changes only on OK.
            layoutWind.setSelected(true);
            checkboxWind.setChecked(true);
            layoutSunshine.setSelected(true);
            checkboxSunshine.setChecked(true);
        } else if (id == IdRes.button_ok) {
            // selectedTypes is rebuilt only when a listener is set.
            if (listener != null) {
                // selectAll is true only when both boxes are checked. Example: with only solar
                // checked, a list holding 1 is sent with selectAll false.
                if (checkboxWind.isChecked() && checkboxSunshine.isChecked()) {
                    // The same list object is cleared and refilled on each OK and handed to the
                    // listener, so a listener that keeps the reference sees later changes.
                    selectedTypes.clear();
                    selectedTypes.add(0);
                    selectedTypes.add(1);
                    listener.onTypesSelected(selectedTypes, true);
                } else if (checkboxWind.isChecked()) {
                    selectedTypes.clear();
                    selectedTypes.add(0);
                    listener.onTypesSelected(selectedTypes, false);
                } else if (checkboxSunshine.isChecked()) {
                    selectedTypes.clear();
                    selectedTypes.add(1);
                    listener.onTypesSelected(selectedTypes, false);
                } else {
                    // With neither box checked, nothing is reported and selectedTypes keeps its
                    // previous contents.
                    ToastUtils.showToast("电站类型不能为空");
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // Views follow the confirmed list, not the last toggles.
        if (selectedTypes.contains(0)) {
            layoutWind.setSelected(true);
            checkboxWind.setChecked(true);
        } else {
            layoutWind.setSelected(false);
            checkboxWind.setChecked(false);
        }
        if (selectedTypes.contains(1)) {
            layoutSunshine.setSelected(true);
            checkboxSunshine.setChecked(true);
        } else {
            layoutSunshine.setSelected(false);
            checkboxSunshine.setChecked(false);
        }
        super.dismiss();
    }

    @Override
    protected void bindContent(View contentView) {
        if (contentView != null) {
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int y = (int) motionEvent.getY();
                    // A touch below the bottom edge of the OK button reports a null list with
                    // selectAll true; returning false leaves the touch unconsumed.
                    if (y > buttonOk.getY() + buttonOk.getHeight()) {
                        if (listener != null) {
                            listener.onTypesSelected(null, true);
                        }
                    }
                    return false;
                }
            });
        }
    }
}
