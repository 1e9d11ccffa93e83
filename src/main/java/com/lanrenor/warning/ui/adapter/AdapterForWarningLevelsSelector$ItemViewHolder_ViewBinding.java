/*
 * Binds the check box, label and clickable area of an AdapterForWarningLevelsSelector row holder,
 * throwing if any id is missing or has the wrong type, and clears them again in unbind.
 */
package com.lanrenor.warning.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.warning.WarningResources;

public class AdapterForWarningLevelsSelector$ItemViewHolder_ViewBinding implements Unbinder {
    private AdapterForWarningLevelsSelector.ItemViewHolder target;

    @UiThread
    public AdapterForWarningLevelsSelector$ItemViewHolder_ViewBinding(AdapterForWarningLevelsSelector.ItemViewHolder target,
                                                                      View source) {
        this.target = target;

        target.level = Utils.findRequiredViewAsType(source, WarningResources.id.level_check, "field 'level'", CheckBox.class);
        target.levelName = Utils.findRequiredViewAsType(source, WarningResources.id.text_level, "field 'levelName'", TextView.class);
        // The clickable area is kept as a plain View, so any view type carrying that id is
        // accepted.
        target.rlLevelClick = Utils.findRequiredView(source, WarningResources.id.ll_level_click, "field 'rlLevelClick'");
    }

    @Override
    @CallSuper public void unbind() {
        AdapterForWarningLevelsSelector.ItemViewHolder target = this.target;
        // target is nulled on the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.level = null;
        target.levelName = null;
        target.rlLevelClick = null;
    }
}
