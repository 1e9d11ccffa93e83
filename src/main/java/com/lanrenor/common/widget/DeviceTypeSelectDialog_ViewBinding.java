/*
 * Connects DeviceTypeSelectDialog to its inflated content. It fills each title, layout, wheel,
 * divider and button field from the view with the matching id, and sends clicks on OK and Cancel
 * to onButtonClick. Every lookup is required, so the layout must contain all thirteen ids. A
 * missing id, or a view of the wrong class, makes construction throw, and the quoted text names
 * the field. unbind clears the fields and detaches the click listeners.
 */
package com.lanrenor.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.common.ResourceIds;

public class DeviceTypeSelectDialog_ViewBinding implements Unbinder {
  private DeviceTypeSelectDialog target;

  private View viewButtonCancel;

  /**
   * The raw button views are kept apart from the typed fields so that unbind can remove their
   * listeners.
   */
  private View viewButtonOk;

  @UiThread
  public DeviceTypeSelectDialog_ViewBinding(final DeviceTypeSelectDialog target, View source) {
    this.target = target;

    View view;
    target.textTitle1 = Utils.findRequiredViewAsType(source, ResourceIds.Id.text_title_1, "field 'textTitle1'", TextView.class);
    target.wheelView1 = Utils.findRequiredViewAsType(source, ResourceIds.Id.wheel_view_1, "field 'wheelView1'", WheelViewForDevice.class);
    target.layout1 = Utils.findRequiredViewAsType(source, ResourceIds.Id.layout_1, "field 'layout1'", LinearLayout.class);
    target.textTitle2 = Utils.findRequiredViewAsType(source, ResourceIds.Id.text_title_2, "field 'textTitle2'", TextView.class);
    target.wheelView2 = Utils.findRequiredViewAsType(source, ResourceIds.Id.wheel_view_2, "field 'wheelView2'", WheelViewForDevice.class);
    target.layout2 = Utils.findRequiredViewAsType(source, ResourceIds.Id.layout_2, "field 'layout2'", LinearLayout.class);
    target.textTitle3 = Utils.findRequiredViewAsType(source, ResourceIds.Id.text_title_3, "field 'textTitle3'", TextView.class);
    target.wheelView3 = Utils.findRequiredViewAsType(source, ResourceIds.Id.wheel_view_3, "field 'wheelView3'", WheelViewForDevice.class);
    target.layout3 = Utils.findRequiredViewAsType(source, ResourceIds.Id.layout_3, "field 'layout3'", LinearLayout.class);
    // One lookup serves both the typed buttonCancel field and the click wiring; castView checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, ResourceIds.Id.button_cancel, "field 'buttonCancel' and method 'onButtonClick'");
    target.buttonCancel = Utils.castView(view, ResourceIds.Id.button_cancel, "field 'buttonCancel'", TextView.class);
    viewButtonCancel = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.Id.button_ok, "field 'buttonOk' and method 'onButtonClick'");
    target.buttonOk = Utils.castView(view, ResourceIds.Id.button_ok, "field 'buttonOk'", TextView.class);
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.line2 = Utils.findRequiredViewAsType(source, ResourceIds.Id.line_2, "field 'line2'", ImageView.class);
    target.line3 = Utils.findRequiredViewAsType(source, ResourceIds.Id.line_3, "field 'line3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypeSelectDialog target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle1 = null;
    target.wheelView1 = null;
    target.layout1 = null;
    target.textTitle2 = null;
    target.wheelView2 = null;
    target.layout2 = null;
    target.textTitle3 = null;
    target.wheelView3 = null;
    target.layout3 = null;
    target.buttonCancel = null;
    target.buttonOk = null;
    target.line2 = null;
    target.line3 = null;

    // Detaching the listeners drops the references they hold to the dialog.
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
  }
}
