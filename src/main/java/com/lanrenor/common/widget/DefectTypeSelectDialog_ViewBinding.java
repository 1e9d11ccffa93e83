/*
 * Connects DefectTypeSelectDialog to its inflated content. It fills the two wheel fields and sends
 * clicks on OK and Cancel to onButtonClick, and unbind undoes both. If a view id is missing, the
 * lookup throws, and the quoted description names the field or method.
 */
package com.lanrenor.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.common.ResourceIds;

public class DefectTypeSelectDialog_ViewBinding implements Unbinder {
  private DefectTypeSelectDialog target;

  private View viewButtonCancel;

  /**
   * Both button views are kept so that unbind can detach their listeners.
   */
  private View viewButtonOk;

  @UiThread
  public DefectTypeSelectDialog_ViewBinding(final DefectTypeSelectDialog target, View source) {
    this.target = target;

    View view;
    target.wheelView1 = Utils.findRequiredViewAsType(source, ResourceIds.Id.wheel_view_1, "field 'wheelView1'", WheelViewForDefect.class);
    target.wheelView2 = Utils.findRequiredViewAsType(source, ResourceIds.Id.wheel_view_2, "field 'wheelView2'", WheelViewForDefect.class);
    view = Utils.findRequiredView(source, ResourceIds.Id.button_ok, "method 'onButtonClick'");
    viewButtonOk = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.Id.button_cancel, "method 'onButtonClick'");
    viewButtonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefectTypeSelectDialog target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView1 = null;
    target.wheelView2 = null;

    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
  }
}
