/*
 * Connects the popup's view fields to views found by id in the inflated content and routes clicks
 * on the reset and OK buttons to the popup's onClick. The two button views are kept so unbind can
 * detach their listeners and clear the popup's fields; unbind works once, and a second call
 * throws.
 */
package com.lanrenor.warning.ui.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.warning.WarningResources;

/**
 * 功    能：告警级别列表弹出型菜单ViewBinder
 * 包 名：com.lanrenor.warning.ui.selector
 */
public class WarningLevelsMenuSelector_ViewBinding implements Unbinder {
  private WarningLevelsMenuSelector target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View resetButtonView;
  private View okButtonView;

  @UiThread
  public WarningLevelsMenuSelector_ViewBinding(final WarningLevelsMenuSelector target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing from source, so the layout
    // must contain all three views.
    target.levelsList = Utils.findRequiredViewAsType(source, WarningResources.id.levels_list, "field 'levelsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, WarningResources.id.button_reset, "field 'buttonReset' and method 'onClick'");
    target.buttonReset = Utils.castView(view, WarningResources.id.button_reset, "field 'buttonReset'", TextView.class);
    resetButtonView = view;
    // The debouncing listener drops rapid repeat clicks; both buttons share target.onClick, which
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, WarningResources.id.button_ok, "field 'buttonOk' and method 'onClick'");
    target.buttonOk = Utils.castView(view, WarningResources.id.button_ok, "field 'buttonOk'", TextView.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningLevelsMenuSelector target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.levelsList = null;
    target.buttonReset = null;
    target.buttonOk = null;

    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
