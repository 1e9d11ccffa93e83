/*
 * Looks up the marker's three TextViews in the source view by id and assigns them to its fields.
 * The lookup is required, so a layout without one of these ids fails at bind time. unbind nulls
 * the fields again.
 */
package com.lanrenor.station.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.station.R;

public class MyMarkerView_ViewBinding implements Unbinder {
  private MyMarkerView target;

  @UiThread
  public MyMarkerView_ViewBinding(MyMarkerView target, View source) {
    this.target = target;

    target.x_data = Utils.findRequiredViewAsType(source, R.id.x_data, "field 'x_data'", TextView.class);
    target.y1_data = Utils.findRequiredViewAsType(source, R.id.y1_data, "field 'y1_data'", TextView.class);
    target.y2_data = Utils.findRequiredViewAsType(source, R.id.y2_data, "field 'y2_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMarkerView target = this.target;
    // unbind can succeed only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x_data = null;
    target.y1_data = null;
    target.y2_data = null;
  }
}
