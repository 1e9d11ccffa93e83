/*
 * Fills the three public view fields of a menu-list row holder from its item view and clears them
 * again on unbind. Each lookup fails if the id is missing or the view has the wrong type, and
 * unbind may be called only once, since it throws when the target has already been cleared.
 */
package com.lanrenor.station.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.station.StationResources;

public class AdapterForMenuMoreList$ItemViewHolder_ViewBinding implements Unbinder {
    private AdapterForMenuMoreList.ItemViewHolder target;

    @UiThread
    public AdapterForMenuMoreList$ItemViewHolder_ViewBinding(AdapterForMenuMoreList.ItemViewHolder target, View source) {
        this.target = target;

        target.textAll = Utils.findRequiredViewAsType(source, StationResources.id.text_all, "field 'textAll'", TextView.class);
        target.textProvince = Utils.findRequiredViewAsType(source, StationResources.id.text_province, "field 'textProvince'", TextView.class);
        // The text_stations id must resolve to a MultipleTextViewGroup, which the adapter later
        // fills with station tags and gives a tag click listener.
        target.textViewGroup = Utils.findRequiredViewAsType(source, StationResources.id.text_stations, "field 'textViewGroup'", MultipleTextViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterForMenuMoreList.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textAll = null;
        target.textProvince = null;
        target.textViewGroup = null;
    }
}
