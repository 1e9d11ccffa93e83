/*
 * Connects ExchangeToDefectActivity to its layout. It finds the commit button and the expandable
 * list in the source view, stores them in the activity's fields and routes button clicks to
 * onClick. unbind reverses this once.
 */
package com.lanrenor.warning.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.warning.WarningResources;

public class ExchangeToDefectActivity_ViewBinding implements Unbinder {
  private ExchangeToDefectActivity target;

  private View clickedView;

  @UiThread
  public ExchangeToDefectActivity_ViewBinding(final ExchangeToDefectActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with the quoted description if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, WarningResources.id.button_commit, "field 'buttonCommit' and method 'onClick'");
    target.buttonCommit = Utils.castView(view, WarningResources.id.button_commit, "field 'buttonCommit'", Button.class);
    clickedView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.expandList = Utils.findRequiredViewAsType(source, WarningResources.id.expand_list, "field 'expandList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeToDefectActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCommit = null;
    target.expandList = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
