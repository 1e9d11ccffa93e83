/*
 * Butter Knife binding for the warning-level row holder. The constructor finds the check box, the
 * level name text and the clickable row inside the inflated item view and stores them in the
 * holder's fields. unbind sets those fields back to null, so it must follow construction and may
 * run only once per binding.
 */
package com.lanrenor.common.widget.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.common.ResourceIds;

public class AdapterForWarningLevelsSelector$ItemViewHolder_ViewBinding implements Unbinder {
    private AdapterForWarningLevelsSelector.ItemViewHolder target;

    @UiThread
    public AdapterForWarningLevelsSelector$ItemViewHolder_ViewBinding(AdapterForWarningLevelsSelector.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in that error message.
        target.level = Utils.findRequiredViewAsType(source, ResourceIds.Id.level_check, "field 'level'", CheckBox.class);
        target.levelName = Utils.findRequiredViewAsType(source, ResourceIds.Id.text_level, "field 'levelName'", TextView.class);
        target.rlLevelClick = Utils.findRequiredViewAsType(source, ResourceIds.Id.rl_level_click, "field 'rlLevelClick'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterForWarningLevelsSelector.ItemViewHolder target = this.target;
        // A second call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.level = null;
        target.levelName = null;
        target.rlLevelClick = null;
    }
}
