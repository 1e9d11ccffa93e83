/*
 * Looks up the warning fragment's views in an inflated view tree, stores each one in a field of
 * the fragment, and attaches click handling to seven of them; unbind later reverses all of it. The
 * constructor needs the layout already inflated, because every lookup is required: a missing id or
 * a view of the wrong class throws at once, and the quoted field text appears in the message. All
 * seven click listeners call the same onButtonClick, so the fragment has to tell the sources apart
 * by the clicked view. The clickable views are also kept in this object's own fields so unbind can
 * detach their listeners.
 */
package com.lanrenor.warning.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.warning.WarningResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WarningFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private WarningFragment target;

  /**
   * Kept only so unbind can remove this view's click listener. The six view fields below follow
   * the same pattern.
   */
  private View buttonToSheetView;

  private View messageCenterButtonView;

  private View levelSelectorView;

  private View timeSelectorView;

  private View stationTypeSelectorView;

  private View moreButtonView;

  private View noDataRootView;

  @UiThread
  public WarningFragment_ViewBinding(final WarningFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and names this text in the message; castView
    // then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, WarningResources.id.button_to_sheet, "field 'buttonToSheet' and method 'onButtonClick'");
    target.buttonToSheet = Utils.castView(view, WarningResources.id.button_to_sheet, "field 'buttonToSheet'", ImageView.class);
    buttonToSheetView = view;
    // DebouncingOnClickListener passes a click on through doClick, then drops further clicks on
    // any such listener until the main thread re-enables them. A quick double tap therefore
    // reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    // Views bound without a click handler need no stored copy, since unbind only has to null the
    // fragment's field.
    target.warningTitle = Utils.findRequiredViewAsType(source, WarningResources.id.warning_title, "field 'warningTitle'", TextView.class);
    target.iconMessageCenter = Utils.findRequiredViewAsType(source, WarningResources.id.icon_message_center, "field 'iconMessageCenter'", ImageView.class);
    target.messageCount = Utils.findRequiredViewAsType(source, WarningResources.id.message_count, "field 'messageCount'", TextView.class);
    view = Utils.findRequiredView(source, WarningResources.id.button_message_center, "field 'buttonMessageCenter' and method 'onButtonClick'");
    target.buttonMessageCenter = Utils.castView(view, WarningResources.id.button_message_center, "field 'buttonMessageCenter'", RelativeLayout.class);
    messageCenterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.buttonSelect = Utils.findRequiredViewAsType(source, WarningResources.id.button_select, "field 'buttonSelect'", TextView.class);
    target.alarmTitle = Utils.findRequiredViewAsType(source, WarningResources.id.alarm_title, "field 'alarmTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, WarningResources.id.button_level_selector, "field 'buttonLevelSelector' and method 'onButtonClick'");
    target.buttonLevelSelector = Utils.castView(view, WarningResources.id.button_level_selector, "field 'buttonLevelSelector'", TextView.class);
    levelSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, WarningResources.id.button_time_selector, "field 'buttonTimeSelector' and method 'onButtonClick'");
    target.buttonTimeSelector = Utils.castView(view, WarningResources.id.button_time_selector, "field 'buttonTimeSelector'", TextView.class);
    timeSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, WarningResources.id.button_station_type_selector, "field 'buttonStationTypeSelector' and method 'onButtonClick'");
    target.buttonStationTypeSelector = Utils.castView(view, WarningResources.id.button_station_type_selector, "field 'buttonStationTypeSelector'", TextView.class);
    stationTypeSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.rlStationType = Utils.findRequiredViewAsType(source, WarningResources.id.rl_station_type, "field 'rlStationType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, WarningResources.id.button_more, "field 'buttonMore' and method 'onButtonClick'");
    target.buttonMore = Utils.castView(view, WarningResources.id.button_more, "field 'buttonMore'", TextView.class);
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.layoutMenu = Utils.findRequiredViewAsType(source, WarningResources.id.layout_menu, "field 'layoutMenu'", LinearLayout.class);
    target.textWarningCount = Utils.findRequiredViewAsType(source, WarningResources.id.text_warning_count, "field 'textWarningCount'", TextView.class);
    // The no-data panel is clickable too, and it reports to the same onButtonClick as the buttons.
    view = Utils.findRequiredView(source, WarningResources.id.fl_no_data_root, "field 'fl_no_data_root' and method 'onButtonClick'");
    target.fl_no_data_root = Utils.castView(view, WarningResources.id.fl_no_data_root, "field 'fl_no_data_root'", FrameLayout.class);
    noDataRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, WarningResources.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
    // recyclerView and refreshLayout are looked up by ids whose names differ from the field names;
    // the quoted error text uses the field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, WarningResources.id.recycler_view_warning, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, WarningResources.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clears the fragment's fields, then detaches and drops the seven click listeners. target is
   * nulled before anything else, so a second call throws IllegalStateException instead of touching
   * the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    WarningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonToSheet = null;
    target.warningTitle = null;
    target.iconMessageCenter = null;
    target.messageCount = null;
    target.buttonMessageCenter = null;
    target.buttonSelect = null;
    target.alarmTitle = null;
    target.buttonLevelSelector = null;
    target.buttonTimeSelector = null;
    target.buttonStationTypeSelector = null;
    target.rlStationType = null;
    target.buttonMore = null;
    target.layoutMenu = null;
    target.textWarningCount = null;
    target.fl_no_data_root = null;
    target.tv_no_data_show = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Passing null removes the debounced listener, which holds a reference to the fragment, from
    // each view.
    buttonToSheetView.setOnClickListener(null);
    buttonToSheetView = null;
    messageCenterButtonView.setOnClickListener(null);
    messageCenterButtonView = null;
    levelSelectorView.setOnClickListener(null);
    levelSelectorView = null;
    timeSelectorView.setOnClickListener(null);
    timeSelectorView = null;
    stationTypeSelectorView.setOnClickListener(null);
    stationTypeSelectorView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
    noDataRootView.setOnClickListener(null);
    noDataRootView = null;
  }
}
