/*
 * Ties a DefectDetailManagerActivity to its layout. The constructor finds each required view in
 * source, checks its type and stores it in the matching activity field, then sends clicks on
 * menu_do to the activity's onClick. unbind undoes this by nulling those fields and detaching the
 * click listener. It works once per binding; a second call throws IllegalStateException.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.order.OrderResources;

public class DefectDetailManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it first so that a repeated unbind can be
   * detected.
   */
  private DefectDetailManagerActivity target;

  /**
   * Held only so unbind can remove the click listener that was set on menu_do.
   */
  private View menuDoView;

  @UiThread
  public DefectDetailManagerActivity_ViewBinding(final DefectDetailManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException that quotes the description string if the id is absent from
    // source or the view is not a RecyclerView.
    target.listOptionHistory = Utils.findRequiredViewAsType(source, OrderResources.Id.list_option_history, "field 'listOptionHistory'", RecyclerView.class);
    // The description names both the field and the method because this one lookup serves both;
    // castView checks the type separately.
    view = Utils.findRequiredView(source, OrderResources.Id.menu_do, "field 'menuDo' and method 'onClick'");
    target.menuDo = Utils.castView(view, OrderResources.Id.menu_do, "field 'menuDo'", ImageView.class);
    menuDoView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iconStatusTimeout = Utils.findRequiredViewAsType(source, OrderResources.Id.icon_status_timeout, "field 'iconStatusTimeout'", ImageView.class);
    target.iconStatusCoordinate = Utils.findRequiredViewAsType(source, OrderResources.Id.icon_status_coordinate, "field 'iconStatusCoordinate'", ImageView.class);
    target.textDefectName = Utils.findRequiredViewAsType(source, OrderResources.Id.text_defect_name, "field 'textDefectName'", TextView.class);
    target.textDefectTime = Utils.findRequiredViewAsType(source, OrderResources.Id.text_defect_time, "field 'textDefectTime'", TextView.class);
    target.textDefectDescription = Utils.findRequiredViewAsType(source, OrderResources.Id.text_defect_description, "field 'textDefectDescription'", TextView.class);
    target.textDefectType = Utils.findRequiredViewAsType(source, OrderResources.Id.text_defect_type, "field 'textDefectType'", TextView.class);
    target.textDesOrderItem = Utils.findRequiredViewAsType(source, OrderResources.Id.des_order_item, "field 'textDesOrderItem'", TextView.class);
    target.gvPicture = Utils.findRequiredViewAsType(source, OrderResources.Id.gv_picture, "field 'gvPicture'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefectDetailManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOptionHistory = null;
    target.menuDo = null;
    target.iconStatusTimeout = null;
    target.iconStatusCoordinate = null;
    target.textDefectName = null;
    target.textDefectTime = null;
    target.textDefectDescription = null;
    target.textDefectType = null;
    target.textDesOrderItem = null;
    target.gvPicture = null;

    // The listener captures target, so detaching it stops the view from reaching the activity
    // after unbind.
    menuDoView.setOnClickListener(null);
    menuDoView = null;
  }
}
