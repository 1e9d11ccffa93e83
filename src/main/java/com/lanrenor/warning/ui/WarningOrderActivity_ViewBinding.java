/*
 * Connects WarningOrderActivity's view fields to the views found in a given source view, wires the
 * four filter buttons to onButtonClick, and undoes all of it in unbind. The constructor has to run
 * before the activity touches any bound field, and after unbind those fields are null again.
 */
package com.lanrenor.warning.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.warning.WarningResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity and the four clickable views so that unbind can clear the fields and detach
 * the listeners it attached.
 */
public class WarningOrderActivity_ViewBinding implements Unbinder {
  private WarningOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewButtonLevelSelector;

  private View viewButtonTimeSelector;

  private View viewButtonStationTypeSelector;

  private View viewButtonMore;

  /**
   * Each required lookup fails with an error naming the field when the id is absent from the
   * source view, so a removed or renamed view is caught when binding happens rather than at first
   * use.
   */
  @UiThread
  public WarningOrderActivity_ViewBinding(final WarningOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, WarningResources.id.button_level_selector, "field 'buttonLevelSelector' and method 'onButtonClick'");
    target.buttonLevelSelector = Utils.castView(view, WarningResources.id.button_level_selector, "field 'buttonLevelSelector'", TextView.class);
    viewButtonLevelSelector = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // quick double tap toggles a menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, WarningResources.id.button_time_selector, "field 'buttonTimeSelector' and method 'onButtonClick'");
    target.buttonTimeSelector = Utils.castView(view, WarningResources.id.button_time_selector, "field 'buttonTimeSelector'", TextView.class);
    viewButtonTimeSelector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, WarningResources.id.button_station_type_selector, "field 'buttonStationTypeSelector' and method 'onButtonClick'");
    target.buttonStationTypeSelector = Utils.castView(view, WarningResources.id.button_station_type_selector, "field 'buttonStationTypeSelector'", TextView.class);
    viewButtonStationTypeSelector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, WarningResources.id.button_more, "field 'buttonMore' and method 'onButtonClick'");
    target.buttonMore = Utils.castView(view, WarningResources.id.button_more, "field 'buttonMore'", TextView.class);
    viewButtonMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.textWarningCount = Utils.findRequiredViewAsType(source, WarningResources.id.text_warning_count, "field 'textWarningCount'", TextView.class);
    target.layoutMenu = Utils.findRequiredViewAsType(source, WarningResources.id.layout_menu, "field 'layoutMenu'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, WarningResources.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Bound as a plain View because only its visibility is changed.
    target.errorRl = Utils.findRequiredView(source, WarningResources.id.error_rl, "field 'errorRl'");
    target.errorTv = Utils.findRequiredViewAsType(source, WarningResources.id.error_tv, "field 'errorTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, WarningResources.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first keeps that check valid even if a later step throws.
    this.target = null;

    target.buttonLevelSelector = null;
    target.buttonTimeSelector = null;
    target.buttonStationTypeSelector = null;
    target.buttonMore = null;
    target.textWarningCount = null;
    target.layoutMenu = null;
    target.refreshLayout = null;
    target.errorRl = null;
    target.errorTv = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    viewButtonLevelSelector.setOnClickListener(null);
    viewButtonLevelSelector = null;
    viewButtonTimeSelector.setOnClickListener(null);
    viewButtonTimeSelector = null;
    viewButtonStationTypeSelector.setOnClickListener(null);
    viewButtonStationTypeSelector = null;
    viewButtonMore.setOnClickListener(null);
    viewButtonMore = null;
  }
}
