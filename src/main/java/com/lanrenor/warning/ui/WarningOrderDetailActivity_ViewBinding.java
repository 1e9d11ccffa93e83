/*
 * Binds the views of WarningOrderDetailActivity with ButterKnife and wires its next-step button to
 * the activity's onClick. The constructor looks up each id in the source view and fails if one is
 * missing or has the wrong type. It writes the views straight into the activity's package-visible
 * fields. unbind later clears those fields and the listener, so the activity no longer holds the
 * views.
 */
package com.lanrenor.warning.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.warning.WarningResources;

public class WarningOrderDetailActivity_ViewBinding implements Unbinder {
    private WarningOrderDetailActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View nextStepView;

    @UiThread
    public WarningOrderDetailActivity_ViewBinding(final WarningOrderDetailActivity target, View source) {
        this.target = target;

        target.iconDefectLevel = Utils.findRequiredViewAsType(source, WarningResources.id.icon_defect_level, "field 'iconDefectLevel'", ImageView.class);
        target.textDefectName = Utils.findRequiredViewAsType(source, WarningResources.id.text_defect_name, "field 'textDefectName'", TextView.class);
        target.textDefectTime = Utils.findRequiredViewAsType(source, WarningResources.id.text_defect_time, "field 'textDefectTime'", TextView.class);
        target.textDefectDescription = Utils.findRequiredViewAsType(source, WarningResources.id.text_defect_description, "field 'textDefectDescription'", TextView.class);
        target.textDefectType = Utils.findRequiredViewAsType(source, WarningResources.id.text_defect_type, "field 'textDefectType'", TextView.class);
        target.textOptionPerson = Utils.findRequiredViewAsType(source, WarningResources.id.text_option_person, "field 'textOptionPerson'", TextView.class);
        target.textOptionTime = Utils.findRequiredViewAsType(source, WarningResources.id.text_option_time, "field 'textOptionTime'", TextView.class);
        // Looked up once as a plain View so it can be cast into the button field and also given
        // the listener; the description string names both in the error if the id is absent.
        View view = Utils.findRequiredView(source, WarningResources.id.button_next_step, "field 'buttonNextStep' and method 'onClick'");
        target.buttonNextStep = Utils.castView(view, WarningResources.id.button_next_step, "field 'buttonNextStep'", Button.class);
        nextStepView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself
        // after the last one, so a quick double tap reaches onClick once.
        nextStepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        WarningOrderDetailActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconDefectLevel = null;
        target.textDefectName = null;
        target.textDefectTime = null;
        target.textDefectDescription = null;
        target.textDefectType = null;
        target.textOptionPerson = null;
        target.textOptionTime = null;
        target.buttonNextStep = null;

        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
