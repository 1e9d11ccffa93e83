/*
 * Stores the message list activity's recycler view, error panel and error text in the activity's
 * fields. Each lookup is required and throws if the id is missing or the view has the wrong class,
 * and unbind nulls the fields.
 */
package com.lanrenor.warning.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.warning.WarningResources;

public class WarningMessageListActivity_ViewBinding implements Unbinder {
  private WarningMessageListActivity target;

  @UiThread
  public WarningMessageListActivity_ViewBinding(WarningMessageListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, WarningResources.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.error_rl = Utils.findRequiredView(source, WarningResources.id.error_rl, "field 'error_rl'");
    target.error_tv = Utils.findRequiredViewAsType(source, WarningResources.id.error_tv, "field 'error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningMessageListActivity target = this.target;
    // Nulling target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.error_rl = null;
    target.error_tv = null;
  }
}
