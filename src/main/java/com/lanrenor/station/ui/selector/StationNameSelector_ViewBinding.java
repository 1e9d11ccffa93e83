/*
 * Butter Knife binding for StationNameSelector: the constructor looks up the list and both buttons
 * in the inflated view, stores them in the selector's fields and sends clicks on either button to
 * onMenuClick. The two button views are kept so unbind can remove their listeners. unbind works
 * once and throws IllegalStateException on a second call.
 */
package com.lanrenor.station.ui.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.station.StationResources.IdRes;

public class StationNameSelector_ViewBinding implements Unbinder {
    private StationNameSelector target;

    private View viewOk;
    private View viewReset;

    @UiThread
    public StationNameSelector_ViewBinding(final StationNameSelector target, View source) {
        this.target = target;

        target.stationList = Utils.findRequiredViewAsType(source, IdRes.station_list, "field 'stationList'", RecyclerView.class);
        // findRequiredView throws if source lacks the id; the description names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, IdRes.button_reset, "field 'buttonReset' and method 'onMenuClick'");
        target.buttonReset = Utils.castView(view, IdRes.button_reset, "field 'buttonReset'", TextView.class);
        viewReset = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly, so a double tap calls
        // onMenuClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        view = Utils.findRequiredView(source, IdRes.button_ok, "field 'buttonOk' and method 'onMenuClick'");
        target.buttonOk = Utils.castView(view, IdRes.button_ok, "field 'buttonOk'", TextView.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StationNameSelector target = this.target;
        // target is nulled first and serves as the mark that unbind has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stationList = null;
        target.buttonReset = null;
        target.buttonOk = null;

        viewReset.setOnClickListener(null);
        viewReset = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
