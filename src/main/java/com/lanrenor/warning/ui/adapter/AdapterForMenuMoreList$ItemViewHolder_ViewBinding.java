/*
 * Binds the three views of an AdapterForMenuMoreList row holder. The constructor looks up each id
 * in the row view and throws if one is missing or has the wrong type, and unbind nulls the fields
 * again.
 */
package com.lanrenor.warning.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.warning.WarningResources;

public class AdapterForMenuMoreList$ItemViewHolder_ViewBinding implements Unbinder {
    private AdapterForMenuMoreList.ItemViewHolder target;

    @UiThread
    public AdapterForMenuMoreList$ItemViewHolder_ViewBinding(AdapterForMenuMoreList.ItemViewHolder target, View source) {
        this.target = target;

        target.textAll = Utils.findRequiredViewAsType(source, WarningResources.id.text_all, "field 'textAll'", TextView.class);
        target.textProvince = Utils.findRequiredViewAsType(source, WarningResources.id.text_province, "field 'textProvince'", TextView.class);
        // The view with id text_stations goes into the field textViewGroup and must be a
        // MultipleTextViewGroup.
        target.textViewGroup = Utils.findRequiredViewAsType(source, WarningResources.id.text_stations, "field 'textViewGroup'", MultipleTextViewGroup.class);
    }

    @Override
    @CallSuper public void unbind() {
        AdapterForMenuMoreList.ItemViewHolder target = this.target;
        // Clearing target first makes a second unbind call throw rather than silently run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textAll = null;
        target.textProvince = null;
        target.textViewGroup = null;
    }
}
