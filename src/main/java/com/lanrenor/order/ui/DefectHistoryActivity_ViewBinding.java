/*
 * Binds the activity's view fields to views found by id in a source view and clears them again.
 * The constructor assigns each field with findRequiredViewAsType, which throws if the id is
 * missing or the view has another type. unbind releases every field once and refuses a second
 * call.
 */
package com.lanrenor.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.order.OrderResources;

public class DefectHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as released.
     */
    private DefectHistoryActivity target;

    @UiThread
    public DefectHistoryActivity_ViewBinding(DefectHistoryActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error message when a lookup fails.
        target.iconStatusTimeout = Utils.findRequiredViewAsType(source, OrderResources.Id.icon_status_timeout, "field 'iconStatusTimeout'", ImageView.class);
        target.iconStatusCoordinate = Utils.findRequiredViewAsType(source, OrderResources.Id.icon_status_coordinate, "field 'iconStatusCoordinate'", ImageView.class);
        target.textDefectName = Utils.findRequiredViewAsType(source, OrderResources.Id.text_defect_name, "field 'textDefectName'", TextView.class);
        target.textDefectTime = Utils.findRequiredViewAsType(source, OrderResources.Id.text_defect_time, "field 'textDefectTime'", TextView.class);
        target.textDefectDescription = Utils.findRequiredViewAsType(source, OrderResources.Id.text_defect_description, "field 'textDefectDescription'", TextView.class);
        target.textDefectType = Utils.findRequiredViewAsType(source, OrderResources.Id.text_defect_type, "field 'textDefectType'", TextView.class);
        target.textDesOrderItem = Utils.findRequiredViewAsType(source, OrderResources.Id.des_order_item, "field 'textDesOrderItem'", TextView.class);
        target.gvPicture = Utils.findRequiredViewAsType(source, OrderResources.Id.gv_picture, "field 'gvPicture'", GridView.class);
        target.historyProcess = Utils.findRequiredViewAsType(source, OrderResources.Id.history_process, "field 'historyProcess'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DefectHistoryActivity target = this.target;
        // A second unbind fails, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means this object no longer holds the activity
        // after unbind.
        this.target = null;

        target.iconStatusTimeout = null;
        target.iconStatusCoordinate = null;
        target.textDefectName = null;
        target.textDefectTime = null;
        target.textDefectDescription = null;
        target.textDefectType = null;
        target.textDesOrderItem = null;
        target.gvPicture = null;
        target.historyProcess = null;
    }
}
