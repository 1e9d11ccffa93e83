/*
 * Connects a WarningTimeOrderMenuSelector to its inflated layout. The constructor finds each
 * required view, assigns it to the target's field and forwards clicks on the two order rows to
 * onClick; the icons and texts are only looked up. unbind, allowed once, nulls those fields and
 * removes the two click listeners.
 */
package com.lanrenor.warning.ui.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.warning.WarningResources;

public class WarningTimeOrderMenuSelector_ViewBinding implements Unbinder {
  private WarningTimeOrderMenuSelector target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View layoutTimeUpView;
  private View layoutTimeDownView;

  @UiThread
  public WarningTimeOrderMenuSelector_ViewBinding(final WarningTimeOrderMenuSelector target,
      View source) {
    this.target = target;

    target.iconTimeUp = Utils.findRequiredViewAsType(source, WarningResources.id.icon_time_up, "field 'iconTimeUp'", ImageView.class);
    View view;
    // A missing view, or one of another class, makes these lookups throw IllegalStateException
    // with the given description.
    view = Utils.findRequiredView(source, WarningResources.id.layout_time_up, "field 'layoutTimeUp' and method 'onClick'");
    target.layoutTimeUp = Utils.castView(view, WarningResources.id.layout_time_up, "field 'layoutTimeUp'", RelativeLayout.class);
    layoutTimeUpView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iconTimeDown = Utils.findRequiredViewAsType(source, WarningResources.id.icon_time_down, "field 'iconTimeDown'", ImageView.class);
    view = Utils.findRequiredView(source, WarningResources.id.layout_time_down, "field 'layoutTimeDown' and method 'onClick'");
    target.layoutTimeDown = Utils.castView(view, WarningResources.id.layout_time_down, "field 'layoutTimeDown'", RelativeLayout.class);
    layoutTimeDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text_time_up and text_time_down get no click handling here.
    target.textTimeUp = Utils.findRequiredViewAsType(source, WarningResources.id.text_time_up, "field 'textTimeUp'", TextView.class);
    target.textTimeDown = Utils.findRequiredViewAsType(source, WarningResources.id.text_time_down, "field 'textTimeDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningTimeOrderMenuSelector target = this.target;
    // Clearing target before the rest makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconTimeUp = null;
    target.layoutTimeUp = null;
    target.iconTimeDown = null;
    target.layoutTimeDown = null;
    target.textTimeUp = null;
    target.textTimeDown = null;

    // Removing the listeners stops the rows from calling onClick on the detached selector.
    layoutTimeUpView.setOnClickListener(null);
    layoutTimeUpView = null;
    layoutTimeDownView.setOnClickListener(null);
    layoutTimeDownView = null;
  }
}
