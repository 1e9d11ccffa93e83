/*
 * Butter Knife binding for StationPowerOrderSelector: the constructor fills the selector's six
 * view fields from the inflated layout and makes both option rows call onClick. The two row views
 * are kept so unbind can detach their click listeners. unbind clears every bound field and works
 * once; a second call throws IllegalStateException.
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

public class StationPowerOrderSelector_ViewBinding implements Unbinder {
    private StationPowerOrderSelector target;

    private View viewUp;
    private View viewDown;

    @UiThread
    public StationPowerOrderSelector_ViewBinding(final StationPowerOrderSelector target, View source) {
        this.target = target;

        // Required lookups throw if the id is absent or the view has another type, naming the
        // field in the message.
        target.textUp = Utils.findRequiredViewAsType(source, IdRes.text_up, "field 'textUp'", TextView.class);
        target.iconUp = Utils.findRequiredViewAsType(source, IdRes.checkbox_up, "field 'iconUp'", CheckBox.class);
        // Each row is looked up once, then cast to its field type, kept for unbind and given its
        // click listener.
        View view = Utils.findRequiredView(source, IdRes.layout_up, "field 'layoutUp' and method 'onClick'");
        target.layoutUp = Utils.castView(view, IdRes.layout_up, "field 'layoutUp'", RelativeLayout.class);
        viewUp = view;
        // The debouncing listener ignores clicks that follow too quickly, so a fast double tap
        // calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textDown = Utils.findRequiredViewAsType(source, IdRes.text_down, "field 'textDown'", TextView.class);
        target.iconDown = Utils.findRequiredViewAsType(source, IdRes.checkbox_down, "field 'iconDown'", CheckBox.class);
        view = Utils.findRequiredView(source, IdRes.layout_down, "field 'layoutDown' and method 'onClick'");
        target.layoutDown = Utils.castView(view, IdRes.layout_down, "field 'layoutDown'", RelativeLayout.class);
        viewDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StationPowerOrderSelector target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binding as spent for any later call.
        this.target = null;

        target.textUp = null;
        target.iconUp = null;
        target.layoutUp = null;
        target.textDown = null;
        target.iconDown = null;
        target.layoutDown = null;

        // Removing the listeners drops the reference to the selector held by the anonymous
        // classes.
        viewUp.setOnClickListener(null);
        viewUp = null;
        viewDown.setOnClickListener(null);
        viewDown = null;
    }
}
