/*
 * Popup menu for choosing ascending or descending time order. The ascending flag holds the state.
 * onClick sets it from the tapped row, redraws the highlight and tick icon, and reports the new
 * order at once, while initViews redraws from the flag without reporting. A touch below the
 * descending row reports a null order and closes the menu.
 */
package com.lanrenor.warning.ui.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrenor.common.widget.BasePopupWindow;
import com.lanrenor.warning.WarningResources;

public class WarningTimeOrderMenuSelector extends BasePopupWindow {
    @BindView(WarningResources.id.icon_time_up)
    ImageView iconTimeUp;
    @BindView(WarningResources.id.layout_time_up)
    RelativeLayout layoutTimeUp;
    @BindView(WarningResources.id.icon_time_down)
    ImageView iconTimeDown;
    @BindView(WarningResources.id.layout_time_down)
    RelativeLayout layoutTimeDown;
    @BindView(2131493141)
    TextView textTimeUp;
    @BindView(2131493140)
    TextView textTimeDown;

    private OnMenuConfirmListener listener;
    /**
     * Starts ascending and keeps its value across dismissals, since nothing here resets it.
     */
    private boolean ascending = true;


    public WarningTimeOrderMenuSelector(Context context, int width, int height,
                                        OnMenuConfirmListener listener) {
        super(context);

        View content = LayoutInflater.from(context)
                .inflate(WarningResources.layout.layout_menu_time_order, null);
        ButterKnife.bind(this, content);
        setSizeAndContent(width, height, content);

        this.listener = listener;
    }

    /**
     * The binding class wires only the ascending and descending rows to this method.
     */
    @OnClick({2131493001, 2131493002})
    public void onClick(View view) {
        int id = view.getId();
        if (id == WarningResources.id.layout_time_up) {
            ascending = true;

            layoutTimeUp.setSelected(true);
            layoutTimeDown.setSelected(false);
            iconTimeUp.setVisibility(View.VISIBLE);
            iconTimeDown.setVisibility(View.GONE);

            if (listener != null) {
                // Both arguments get the same flag, for example (true, true) for ascending and
                // (false, false) for descending; the menu stays open.
                listener.onTimeOrderChanged(ascending, ascending);
            }
        } else if (id == WarningResources.id.layout_time_down) {
            ascending = false;

            layoutTimeUp.setSelected(false);
            layoutTimeDown.setSelected(true);
            iconTimeUp.setVisibility(View.GONE);
            iconTimeDown.setVisibility(View.VISIBLE);

            if (listener != null) {
                listener.onTimeOrderChanged(ascending, ascending);
            }
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // Same drawing as onClick, but without notifying the listener.
        if (ascending) {
            layoutTimeUp.setSelected(true);
            layoutTimeDown.setSelected(false);
            iconTimeUp.setVisibility(View.VISIBLE);
            iconTimeDown.setVisibility(View.GONE);
        } else {
            layoutTimeUp.setSelected(false);
            layoutTimeDown.setSelected(true);
            iconTimeUp.setVisibility(View.GONE);
            iconTimeDown.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindContent(View content) {
        if (content != null) {

            // a touch below the menu items reports no change and closes the menu
            content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int y = (int) event.getY();
                    // Example: with the descending row at y 100 and 48 high, a touch at y 149
                    // triggers and one at 140 does not. The listener gets null plus the current
                    // flag, dismiss runs, and returning false leaves the event unconsumed.
                    if (y > (layoutTimeDown.getY() + layoutTimeDown.getHeight())) {
                        if (listener != null) {
                            listener.onTimeOrderChanged(null, ascending);
                        }
                        dismiss();
                    }
                    return false;
                }
            });
        }
    }
}
