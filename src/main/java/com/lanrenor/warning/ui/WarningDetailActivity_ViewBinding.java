/*
 * Binds WarningDetailActivity's six view fields to views in the source layout and sends clicks on
 * the action icon to the activity's onClick. The constructor fills the fields and keeps the
 * clicked view so that unbind can detach its listener. unbind nulls the six fields and the
 * listener once, and throws on a second call.
 */
package com.lanrenor.warning.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.warning.WarningResources;

public class WarningDetailActivity_ViewBinding implements Unbinder {
  private WarningDetailActivity target;

  private View clickedView;

  @UiThread
  public WarningDetailActivity_ViewBinding(final WarningDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup both finds the view and casts it to the field's type, failing with the quoted
    // description when the view is absent or of another type.
    target.iconDefectLevel = Utils.findRequiredViewAsType(source, WarningResources.id.icon_defect_level, "field 'iconDefectLevel'", ImageView.class);
    target.textDefectName = Utils.findRequiredViewAsType(source, WarningResources.id.text_defect_name, "field 'textDefectName'", TextView.class);
    target.textDefectTime = Utils.findRequiredViewAsType(source, WarningResources.id.text_defect_time, "field 'textDefectTime'", TextView.class);
    target.textDefectDescription = Utils.findRequiredViewAsType(source, WarningResources.id.text_defect_description, "field 'textDefectDescription'", TextView.class);
    target.textWarningStatus = Utils.findRequiredViewAsType(source, WarningResources.id.text_warning_status, "field 'textWarningStatus'", TextView.class);
    // The action icon is first found as a plain view because it needs a click listener as well as
    // a field.
    view = Utils.findRequiredView(source, WarningResources.id.menu_do, "field 'menuDo' and method 'onClick'");
    target.menuDo = Utils.castView(view, WarningResources.id.menu_do, "field 'menuDo'", ImageView.class);
    clickedView = view;
    // Rapid repeat taps are dropped before they reach onClick.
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
    WarningDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconDefectLevel = null;
    target.textDefectName = null;
    target.textDefectTime = null;
    target.textDefectDescription = null;
    target.textWarningStatus = null;
    target.menuDo = null;

    // The listener is removed so that the view no longer points back at the released activity.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
