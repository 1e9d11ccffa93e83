/*
 * Connects PowerStationSelectActivity to its layout: the constructor puts the station list and the
 * OK button into the activity's fields and sends clicks on the OK and reset buttons to the
 * activity's onClick. unbind undoes all of it and may run only once per binding.
 */
package com.lanrenor.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.set.AppResourceIds;

public class PowerStationSelectActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind; its null state is how a second
     * unbind call is detected.
     */
    private PowerStationSelectActivity activity;
    private View buttonOkView;
    private View buttonResetView;

    @UiThread
    public PowerStationSelectActivity_ViewBinding(final PowerStationSelectActivity target, View source) {
        this.activity = target;
        target.stationList = Utils.findRequiredViewAsType(source, AppResourceIds.id.station_list, "field 'stationList'", RecyclerView.class);
        // The OK button is looked up once and used twice: it is cast into the buttonOk field and
        // given the click listener.
        View view = Utils.findRequiredView(source, AppResourceIds.id.button_ok, "field 'buttonOk' and method 'onClick'");
        target.buttonOk = Utils.castView(view, AppResourceIds.id.button_ok, "field 'buttonOk'", TextView.class);
        this.buttonOkView = view;
        this.buttonOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The reset button has no field in the activity; its view is kept here only so unbind can
        // detach its listener.
        this.buttonResetView = Utils.findRequiredView(source, AppResourceIds.id.button_reset, "method 'onClick'");
        this.buttonResetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PowerStationSelectActivity target = this.activity;
        if (target == null) {
            // A second unbind stops here, before any listener is removed from views that were
            // already released.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.stationList = null;
            target.buttonOk = null;
            this.buttonOkView.setOnClickListener(null);
            this.buttonOkView = null;
            this.buttonResetView.setOnClickListener(null);
            this.buttonResetView = null;
        }
    }
}
