/*
 * Connects the activity's annotated fields and click handler to views found under a layout root,
 * and later undoes that. The constructor looks up each required view by id, casts it, and writes
 * it into the activity. The commit and speech buttons are routed to the activity's onClick through
 * debouncing listeners. Those two button views are kept so that unbind can detach their listeners
 * after nulling every field.
 */
package com.lanrenor.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.order.OrderResources;

public class VerifyDefectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that bindings were already cleared.
     */
    private VerifyDefectActivity target;
    /**
     * Kept only so unbind can remove its click listener.
     */
    private View commitButtonView;
    private View speechButtonView;

    @UiThread
    public VerifyDefectActivity_ViewBinding(VerifyDefectActivity target, View source) {
        this.target = target;

        target.textVerifyDesc = Utils.findRequiredViewAsType(source, OrderResources.id.text_verify_desc, "field 'textVerifyDesc'", TextView.class);
        target.textInputCount = Utils.findRequiredViewAsType(source, OrderResources.id.text_input_count, "field 'textInputCount'", TextView.class);
        target.editVerifyDesc = Utils.findRequiredViewAsType(source, OrderResources.id.edit_verify_desc, "field 'editVerifyDesc'", EditText.class);
        target.layoutForDeadline = Utils.findRequiredViewAsType(source, OrderResources.id.layout_for_deadline, "field 'layoutForDeadline'", LinearLayout.class);
        // Fetched as a plain View because the same view fills a field and also receives the
        // listener; castView then checks it is a Button.
        View view = Utils.findRequiredView(source, OrderResources.id.button_commit, "field 'buttonCommit' and method 'onClick'");
        target.buttonCommit = Utils.castView(view, OrderResources.id.button_commit, "field 'buttonCommit'", Button.class);
        commitButtonView = view;
        // The debouncing listener suppresses near-simultaneous repeat clicks, so a quick double
        // tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.radioGroupResult = Utils.findRequiredViewAsType(source, OrderResources.id.radio_group_result, "field 'radioGroupResult'", RadioGroup.class);
        target.radioGroupDeadline = Utils.findRequiredViewAsType(source, OrderResources.id.radio_group_deadline, "field 'radioGroupDeadline'", RadioGroup.class);
        // The speech button has no field in the activity, only the click binding.
        view = Utils.findRequiredView(source, OrderResources.id.button_to_speech, "method 'onClick'");
        speechButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper @Override public void unbind() {
        VerifyDefectActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textVerifyDesc = null;
        target.textInputCount = null;
        target.editVerifyDesc = null;
        target.layoutForDeadline = null;
        target.buttonCommit = null;
        target.radioGroupResult = null;
        target.radioGroupDeadline = null;

        // Removes the listeners, whose anonymous classes reference the activity, before dropping
        // the view references.
        commitButtonView.setOnClickListener(null);
        commitButtonView = null;
        speechButtonView.setOnClickListener(null);
        speechButtonView = null;
    }
}
