/*
 * Connects AddUnusualActivity's fields and click handling to the views in its layout. The
 * constructor looks up each required view in source, casts it to the field's type and assigns it.
 * For the six clickable views it also installs a debouncing listener that forwards to
 * target.onClick(View). unbind reverses this by nulling the fields and removing those listeners,
 * and a second call throws IllegalStateException because target is already null.
 */
package com.lanrenor.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.order.OrderResources;

public class AddUnusualActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddUnusualActivity target;

  /**
   * Each view-prefixed field holds a clicked view only so that unbind can remove its listener.
   */
  private View view2131493201;

  private View view2131493200;

  private View view2131493199;

  private View view2131493379;

  private View view2131492930;

  private View view2131492912;

  @UiThread
  public AddUnusualActivity_ViewBinding(final AddUnusualActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description names the
    // field and method for that failure.
    view = Utils.findRequiredView(source, OrderResources.id.rl_device_type, "field 'rlDeviceType' and method 'onClick'");
    target.rlDeviceType = Utils.castView(view, OrderResources.id.rl_device_type, "field 'rlDeviceType'", RelativeLayout.class);
    view2131493201 = view;
    // Every clickable view calls the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.id.rl_device_name, "field 'rlDeviceName' and method 'onClick'");
    target.rlDeviceName = Utils.castView(view, OrderResources.id.rl_device_name, "field 'rlDeviceName'", RelativeLayout.class);
    view2131493200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.id.rl_defect_type, "field 'rlDefectType' and method 'onClick'");
    target.rlDefectType = Utils.castView(view, OrderResources.id.rl_defect_type, "field 'rlDefectType'", RelativeLayout.class);
    view2131493199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlSendPhoto gets no listener; photo clicks belong to tvSendPhoto.
    target.rlSendPhoto = Utils.findRequiredViewAsType(source, OrderResources.id.rl_send_photo, "field 'rlSendPhoto'", RelativeLayout.class);
    view = Utils.findRequiredView(source, OrderResources.id.tv_send_photo, "field 'tvSendPhoto' and method 'onClick'");
    target.tvSendPhoto = Utils.castView(view, OrderResources.id.tv_send_photo, "field 'tvSendPhoto'", TextView.class);
    view2131493379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step, with no listener.
    target.tvDefectType = Utils.findRequiredViewAsType(source, OrderResources.id.tv_defect_type, "field 'tvDefectType'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, OrderResources.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, OrderResources.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.textInputCount = Utils.findRequiredViewAsType(source, OrderResources.id.text_input_count, "field 'textInputCount'", TextView.class);
    target.editUnusualDetailDesc = Utils.findRequiredViewAsType(source, OrderResources.id.edit_unusual_desc, "field 'editUnusualDetailDesc'", EditText.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, OrderResources.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
    target.gvGetPictures = Utils.findRequiredViewAsType(source, OrderResources.id.gv_get_pictures, "field 'gvGetPictures'", GridView.class);
    view = Utils.findRequiredView(source, OrderResources.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, OrderResources.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131492912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The speech button has no field, only a click listener.
    view = Utils.findRequiredView(source, OrderResources.id.button_to_speech, "method 'onClick'");
    view2131492930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUnusualActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no views after unbinding.
    target.rlDeviceType = null;
    target.rlDeviceName = null;
    target.rlDefectType = null;
    target.rlSendPhoto = null;
    target.tvSendPhoto = null;
    target.tvDefectType = null;
    target.tvDeviceName = null;
    target.tvDeviceType = null;
    target.textInputCount = null;
    target.editUnusualDetailDesc = null;
    target.llPhotos = null;
    target.gvGetPictures = null;
    target.btnCommit = null;

    // The listeners are removed so the views no longer call back into the activity.
    view2131493201.setOnClickListener(null);
    view2131493201 = null;
    view2131493200.setOnClickListener(null);
    view2131493200 = null;
    view2131493199.setOnClickListener(null);
    view2131493199 = null;
    view2131493379.setOnClickListener(null);
    view2131493379 = null;
    view2131492912.setOnClickListener(null);
    view2131492912 = null;
    view2131492930.setOnClickListener(null);
    view2131492930 = null;
  }
}
