/*
 * Stores the expandable list and confirm button in the activity and sends confirm taps to
 * onButtonClick through a debouncing listener. unbind clears those fields and the listener, and
 * throws IllegalStateException on a second call.
 */
package com.lanrenor.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.order.OrderResources;

public class SelectDefectTypeActivity_ViewBinding implements Unbinder {
  private SelectDefectTypeActivity target;

  /**
   * Kept so that unbind can detach the confirm button's listener.
   */
  private View buttonCommitView;

  @UiThread
  public SelectDefectTypeActivity_ViewBinding(SelectDefectTypeActivity target, View source) {
    this.target = target;

    View view;
    target.expandList = Utils.findRequiredViewAsType(source, OrderResources.Id.expand_list, "field 'expandList'", ExpandableListView.class);
    view = Utils.findRequiredView(source, OrderResources.Id.button_commit, "field 'buttonCommit' and method 'onButtonClick'");
    target.buttonCommit = Utils.castView(view, OrderResources.Id.button_commit, "field 'buttonCommit'", Button.class);
    buttonCommitView = view;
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
    SelectDefectTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, so any later unbind fails at the check above.
    this.target = null;

    target.expandList = null;
    target.buttonCommit = null;

    buttonCommitView.setOnClickListener(null);
    buttonCommitView = null;
  }
}
