/*
 * Butter Knife binding for StationTypeMenuSelector: the constructor fills both checkboxes, both
 * option rows and the reset and OK buttons, and routes clicks on the rows and buttons to
 * onViewChick through debouncing listeners. The four clicked views are held here so unbind can
 * detach their listeners. unbind nulls all six fields and works once; a second call throws
 * IllegalStateException.
 */
package com.lanrenor.station.ui.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.station.StationResources.IdRes;

public class StationTypeMenuSelector_ViewBinding implements Unbinder {
    private StationTypeMenuSelector target;

    private View viewWind;
    private View viewSunShine;
    private View viewReset;
    private View viewOk;

    @UiThread
    public StationTypeMenuSelector_ViewBinding(final StationTypeMenuSelector target, View source) {
        this.target = target;

        // The checkboxes are only looked up and typed; no click listener is set on them here.
        target.checkboxWind = Utils.findRequiredViewAsType(source, IdRes.checkbox_wind, "field 'checkboxWind'", CheckBox.class);
        // findRequiredView throws when source lacks the id, and castView throws when the view is
        // not a RelativeLayout, each naming the field in the message.
        View view = Utils.findRequiredView(source, IdRes.layout_wind, "field 'layoutWind' and method 'onViewChick'");
        target.layoutWind = Utils.castView(view, IdRes.layout_wind, "field 'layoutWind'", RelativeLayout.class);
        viewWind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on unchanged, since onViewChick tells the rows and
                // buttons apart by its id.
                target.onViewChick(v);
            }
        });
        target.checkboxSunshine = Utils.findRequiredViewAsType(source, IdRes.checkbox_sunshine, "field 'checkboxSunshine'", CheckBox.class);
        view = Utils.findRequiredView(source, IdRes.layout_sunshine, "field 'layoutSunshine' and method 'onViewChick'");
        target.layoutSunshine = Utils.castView(view, IdRes.layout_sunshine, "field 'layoutSunshine'", RelativeLayout.class);
        viewSunShine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewChick(v);
            }
        });
        // The variable view is reused for each clicked view after its reference has been stored.
        view = Utils.findRequiredView(source, IdRes.button_reset, "field 'buttonReset' and method 'onViewChick'");
        target.buttonReset = Utils.castView(view, IdRes.button_reset, "field 'buttonReset'", TextView.class);
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewChick(v);
            }
        });
        view = Utils.findRequiredView(source, IdRes.button_ok, "field 'buttonOk' and method 'onViewChick'");
        target.buttonOk = Utils.castView(view, IdRes.button_ok, "field 'buttonOk'", TextView.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewChick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StationTypeMenuSelector target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes it the record that unbind has run.
        this.target = null;

        target.checkboxWind = null;
        target.layoutWind = null;
        target.checkboxSunshine = null;
        target.layoutSunshine = null;
        target.buttonReset = null;
        target.buttonOk = null;

        // Removing each listener drops its captured reference to the selector.
        viewWind.setOnClickListener(null);
        viewWind = null;
        viewSunShine.setOnClickListener(null);
        viewSunShine = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
