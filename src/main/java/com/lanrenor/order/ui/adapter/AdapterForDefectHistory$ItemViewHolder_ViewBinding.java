/*
 * Fills the ten view fields of an AdapterForDefectHistory.ItemViewHolder from its row layout and
 * clears them on unbind. Each field is found by an OrderResources id in the source view and must
 * exist with the declared type, or the lookup throws an error that names the field. unbind drops
 * the holder reference before nulling the fields. A second call therefore throws
 * IllegalStateException instead of clearing again.
 */
package com.lanrenor.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.order.OrderResources;

public class AdapterForDefectHistory$ItemViewHolder_ViewBinding implements Unbinder {
  private AdapterForDefectHistory.ItemViewHolder target;

  @UiThread
  public AdapterForDefectHistory$ItemViewHolder_ViewBinding(
      AdapterForDefectHistory.ItemViewHolder target, View source) {
    this.target = target;

    target.processName = Utils.findRequiredViewAsType(source, OrderResources.Id.process_name, "field 'processName'", TextView.class);
    target.processTime1 = Utils.findRequiredViewAsType(source, OrderResources.Id.process_time_1, "field 'processTime1'", TextView.class);
    target.processTime2 = Utils.findRequiredViewAsType(source, OrderResources.Id.process_time_2, "field 'processTime2'", TextView.class);
    target.processDesc = Utils.findRequiredViewAsType(source, OrderResources.Id.process_desc, "field 'processDesc'", TextView.class);
    target.processUser = Utils.findRequiredViewAsType(source, OrderResources.Id.process_user, "field 'processUser'", TextView.class);
    // The grid must be a GridView, because the holder attaches its item click listener to this
    // field as soon as binding finishes.
    target.gvOptionPicture = Utils.findRequiredViewAsType(source, OrderResources.Id.gv_option_picture, "field 'gvOptionPicture'", GridView.class);
    target.icPoint = Utils.findRequiredViewAsType(source, OrderResources.Id.ic_point, "field 'icPoint'", ImageView.class);
    target.icPointLast = Utils.findRequiredViewAsType(source, OrderResources.Id.ic_point_last, "field 'icPointLast'", ImageView.class);
    target.replacePart = Utils.findRequiredViewAsType(source, OrderResources.Id.replace_part, "field 'replacePart'", TextView.class);
    target.defectReason = Utils.findRequiredViewAsType(source, OrderResources.Id.defect_reason, "field 'defectReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForDefectHistory.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row's views. After this, any bind
    // call on the holder would fail on a null view.
    target.processName = null;
    target.processTime1 = null;
    target.processTime2 = null;
    target.processDesc = null;
    target.processUser = null;
    target.gvOptionPicture = null;
    target.icPoint = null;
    target.icPointLast = null;
    target.replacePart = null;
    target.defectReason = null;
  }
}
