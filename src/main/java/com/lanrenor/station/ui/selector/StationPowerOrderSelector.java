/*
 * Pop-up with two mutually exclusive options, up and down, for the power order. A click on a row
 * selects that row and checks its box, clears the other, calls the listener with true or false for
 * up and confirm true, then stores the choice in the static SelectionFlags fields. reset clears
 * only the views. A touch below the down row reports a null order with confirm false and closes
 * the window.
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
import com.lanrenor.station.display.SelectionFlags;

public class StationPowerOrderSelector extends BasePopupWindow {

    @BindView(R2.id.text_up)
    TextView textUp;
    @BindView(R2.id.checkbox_up)
    CheckBox iconUp;
    @BindView(R2.id.layout_up)
    RelativeLayout layoutUp;
    @BindView(R2.id.text_down)
    TextView textDown;
    @BindView(R2.id.checkbox_down)
    CheckBox iconDown;
    @BindView(R2.id.layout_down)
    RelativeLayout layoutDown;

    private StationSelectListener listener;

    public StationPowerOrderSelector(Context context, int width, int height, StationSelectListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(LayoutRes.layout_menu_power_order, null);
        ButterKnife.bind(this, view);
        setSizeAndContent(width, height, view);
        this.listener = listener;
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R2.id.layout_up, R2.id.layout_down})
    public void onClick(View view) {
        // Set before the branch, so every click through this handler marks an order as chosen.
        SelectionFlags.powerOrderSelected = true;
        int id = view.getId();
        if (id == IdRes.layout_up) {
            layoutUp.setSelected(true);
            layoutDown.setSelected(false);

            iconUp.setChecked(true);
            iconDown.setChecked(false);
            if (listener != null) {
                listener.onPowerOrderSelected(true, true);
            }
            // The flags are written after the listener call, so during that call SelectionFlags
            // still hold the previous order.
            SelectionFlags.powerOrderUp = true;
            SelectionFlags.powerOrderDown = false;
        } else if (id == IdRes.layout_down) {
            layoutUp.setSelected(false);
            layoutDown.setSelected(true);

            iconDown.setChecked(true);
            iconUp.setChecked(false);
            if (listener != null) {
                listener.onPowerOrderSelected(false, true);
            }
            SelectionFlags.powerOrderDown = true;
            SelectionFlags.powerOrderUp = false;
        }
    }

    /**
     * SelectionFlags are left unchanged and keep the last chosen order.
     */
    public void reset() {
        clearSelection();
    }

    private void clearSelection() {
        layoutUp.setSelected(false);
        layoutDown.setSelected(false);
        iconUp.setChecked(false);
        iconDown.setChecked(false);
    }

    @Override
    protected void initViews() {
        // The menu opens with neither option shown as chosen.
        reset();
    }

    @Override
    protected void bindContent(View contentView) {
        if (contentView != null) {
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // A touch below the options closes the menu
                    int y = (int) motionEvent.getY();
                    // The limit is the bottom edge of the down row, its y position plus height
                    // within its parent.
                    if (y > layoutDown.getY() + layoutDown.getHeight()) {
                        if (listener != null) {
                            // A null Boolean is passed here, so the listener must accept null for
                            // powerOrderUp.
                            listener.onPowerOrderSelected(null, false);
                        }
                        StationPowerOrderSelector.this.dismiss();
                    }
                    // Returning false leaves the touch unconsumed.
                    return false;
                }
            });
        }
    }
}
