/*
 * Finds the views of an order-list filter popup inside a source view, stores each one on the popup
 * target's fields, and sends clicks on eight section header rows plus the reset and OK buttons to
 * the target's single onMenuClick method. The constructor does every lookup and attaches every
 * listener at once, and it throws if any required view is missing or has the wrong type. The
 * binding keeps its own references to the ten clickable views so that unbind can detach their
 * listeners after nulling the target's fields. unbind may run only once per binding; a second call
 * throws.
 */
package com.lanrenor.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.order.R;

public class SelectForOrderListAllPopupWindow_ViewBinding implements Unbinder {
  /**
   * The popup whose fields are filled in. It is set in the constructor and cleared by unbind,
   * where null marks a binding that has already been released.
   */
  private SelectForOrderListAllPopupWindow target;

  /**
   * Header row that opens the station type section. This field and the other seven open-row fields
   * below are held only so that unbind can detach their click listeners.
   */
  private View stationTypeOpenView;

  private View stationNameOpenView;

  private View participantOpenView;

  private View timeRangeOpenView;

  private View orderTypeOpenView;

  private View defectLevelOpenView;

  private View defectSourceOpenView;

  private View orderStatusOpenView;

  /**
   * The reset and OK buttons have no field on the target, so these two references are the only
   * handle unbind has to remove their listeners.
   */
  private View resetButton;

  private View okButton;

  /**
   * Must run on the main thread, since it touches views and attaches listeners. Each lookup in
   * source either returns a view of the requested class or throws, with the quoted string naming
   * the field or method in the error. A layout missing any of these ids therefore fails here
   * rather than later inside the popup.
   */
  @UiThread
  public SelectForOrderListAllPopupWindow_ViewBinding(SelectForOrderListAllPopupWindow target, View source) {
    this.target = target;

    // Reused holder for each clickable view. Such a view needs both a target field and a listener,
    // so it is looked up once and then cast.
    View view;
    // The scrolling body of the popup. Like every findRequiredViewAsType call here, it finds the
    // view and checks its class in one step.
    target.scroll_content_layout = Utils.findRequiredViewAsType(source, R.id.scroll_content_layout, "field 'scroll_content_layout'", NestedScrollView.class);
    target.ll_station_type = Utils.findRequiredViewAsType(source, R.id.ll_station_type, "field 'll_station_type'", LinearLayout.class);
    // The description names both the field and onMenuClick because this one view serves both.
    // findRequiredView only checks that the view is present, and castView below checks that it is
    // a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_open_station_type, "field 'rl_open_station_type' and method 'onMenuClick'");
    target.rl_open_station_type = Utils.castView(view, R.id.rl_open_station_type, "field 'rl_open_station_type'", RelativeLayout.class);
    // Kept so that unbind can clear the listener after the target field has been nulled.
    stationTypeOpenView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a fast
    // double tap does not trigger onMenuClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same method with the clicked view, so the target has to tell
        // the sections and buttons apart by that view, for example by its id. The listener
        // captures the constructor's target parameter, not the field, so the popup stays reachable
        // until unbind removes the listener.
        target.onMenuClick(v);
      }
    });
    // Six sections follow the same pattern: station type, time range, order type, defect level,
    // defect source and order status. Each has an outer container, the open row, a data container,
    // an 'all' TextView and a MultipleTextViewGroup for several choices.
    target.ll_station_type_data = Utils.findRequiredViewAsType(source, R.id.ll_station_type_data, "field 'll_station_type_data'", LinearLayout.class);
    target.tv_station_type_all = Utils.findRequiredViewAsType(source, R.id.tv_station_type_all, "field 'tv_station_type_all'", TextView.class);
    target.tv_station_type_multi = Utils.findRequiredViewAsType(source, R.id.tv_station_type_multi, "field 'tv_station_type_multi'", MultipleTextViewGroup.class);
    target.ll_station_name = Utils.findRequiredViewAsType(source, R.id.ll_station_name, "field 'll_station_name'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_open_station_name, "field 'rl_open_station_name' and method 'onMenuClick'");
    target.rl_open_station_name = Utils.castView(view, R.id.rl_open_station_name, "field 'rl_open_station_name'", RelativeLayout.class);
    stationNameOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    // The station name and participant sections list their choices in a RecyclerView instead of
    // the all/multi pair used by the other sections.
    target.recycler_station_name_list = Utils.findRequiredViewAsType(source, R.id.recycler_station_name_list, "field 'recycler_station_name_list'", RecyclerView.class);
    target.ll_participant = Utils.findRequiredViewAsType(source, R.id.ll_participant, "field 'll_participant'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_open_participant, "field 'rl_open_participant' and method 'onMenuClick'");
    target.rl_open_participant = Utils.castView(view, R.id.rl_open_participant, "field 'rl_open_participant'", RelativeLayout.class);
    participantOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    target.recycler_participant_list = Utils.findRequiredViewAsType(source, R.id.recycler_participant_list, "field 'recycler_participant_list'", RecyclerView.class);
    target.ll_time_range = Utils.findRequiredViewAsType(source, R.id.ll_time_range, "field 'll_time_range'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_open_time_range, "field 'rl_open_time_range' and method 'onMenuClick'");
    target.rl_open_time_range = Utils.castView(view, R.id.rl_open_time_range, "field 'rl_open_time_range'", RelativeLayout.class);
    timeRangeOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    target.ll_time_range_data = Utils.findRequiredViewAsType(source, R.id.ll_time_range_data, "field 'll_time_range_data'", LinearLayout.class);
    target.tv_time_range_all = Utils.findRequiredViewAsType(source, R.id.tv_time_range_all, "field 'tv_time_range_all'", TextView.class);
    target.tv_time_range_multi = Utils.findRequiredViewAsType(source, R.id.tv_time_range_multi, "field 'tv_time_range_multi'", MultipleTextViewGroup.class);
    target.ll_order_type = Utils.findRequiredViewAsType(source, R.id.ll_order_type, "field 'll_order_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_open_order_type, "field 'rl_open_order_type' and method 'onMenuClick'");
    target.rl_open_order_type = Utils.castView(view, R.id.rl_open_order_type, "field 'rl_open_order_type'", RelativeLayout.class);
    orderTypeOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    target.ll_order_type_data = Utils.findRequiredViewAsType(source, R.id.ll_order_type_data, "field 'll_order_type_data'", LinearLayout.class);
    target.tv_order_type_all = Utils.findRequiredViewAsType(source, R.id.tv_order_type_all, "field 'tv_order_type_all'", TextView.class);
    target.tv_order_type_multi = Utils.findRequiredViewAsType(source, R.id.tv_order_type_multi, "field 'tv_order_type_multi'", MultipleTextViewGroup.class);
    target.ll_defect_level = Utils.findRequiredViewAsType(source, R.id.ll_defect_level, "field 'll_defect_level'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_open_defect_level, "field 'rl_open_defect_level' and method 'onMenuClick'");
    target.rl_open_defect_level = Utils.castView(view, R.id.rl_open_defect_level, "field 'rl_open_defect_level'", RelativeLayout.class);
    defectLevelOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    target.ll_defect_level_data = Utils.findRequiredViewAsType(source, R.id.ll_defect_level_data, "field 'll_defect_level_data'", LinearLayout.class);
    target.tv_defect_level_all = Utils.findRequiredViewAsType(source, R.id.tv_defect_level_all, "field 'tv_defect_level_all'", TextView.class);
    target.tv_defect_level_multi = Utils.findRequiredViewAsType(source, R.id.tv_defect_level_multi, "field 'tv_defect_level_multi'", MultipleTextViewGroup.class);
    target.ll_defect_source = Utils.findRequiredViewAsType(source, R.id.ll_defect_source, "field 'll_defect_source'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_open_defect_source, "field 'rl_open_defect_source' and method 'onMenuClick'");
    target.rl_open_defect_source = Utils.castView(view, R.id.rl_open_defect_source, "field 'rl_open_defect_source'", RelativeLayout.class);
    defectSourceOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    target.ll_defect_source_data = Utils.findRequiredViewAsType(source, R.id.ll_defect_source_data, "field 'll_defect_source_data'", LinearLayout.class);
    target.tv_defect_source_all = Utils.findRequiredViewAsType(source, R.id.tv_defect_source_all, "field 'tv_defect_source_all'", TextView.class);
    target.tv_defect_source_multi = Utils.findRequiredViewAsType(source, R.id.tv_defect_source_multi, "field 'tv_defect_source_multi'", MultipleTextViewGroup.class);
    target.ll_order_status = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'll_order_status'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_open_order_status, "field 'rl_open_order_status' and method 'onMenuClick'");
    target.rl_open_order_status = Utils.castView(view, R.id.rl_open_order_status, "field 'rl_open_order_status'", RelativeLayout.class);
    orderStatusOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    target.ll_order_status_data = Utils.findRequiredViewAsType(source, R.id.ll_order_status_data, "field 'll_order_status_data'", LinearLayout.class);
    target.tv_order_status_all = Utils.findRequiredViewAsType(source, R.id.tv_order_status_all, "field 'tv_order_status_all'", TextView.class);
    target.tv_order_status_multi = Utils.findRequiredViewAsType(source, R.id.tv_order_status_multi, "field 'tv_order_status_multi'", MultipleTextViewGroup.class);
    // The reset button is bound only for its click. It has no target field, so the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.button_reset, "method 'onMenuClick'");
    resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    // Like reset, the OK button goes to onMenuClick, and the popup must tell it apart from the
    // reset button and the open rows.
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onMenuClick'");
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
  }

  /**
   * Overrides must call this implementation, because it releases the views and listeners that the
   * constructor set up.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local lets the field be nulled before the target's own fields are
    // cleared.
    SelectForOrderListAllPopupWindow target = this.target;
    // Because this.target is nulled just below, any second call lands here and throws instead of
    // clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field on the target lets the views be released even while the popup
    // object lives on. The target must not use these fields after unbind.
    target.scroll_content_layout = null;
    target.ll_station_type = null;
    target.rl_open_station_type = null;
    target.ll_station_type_data = null;
    target.tv_station_type_all = null;
    target.tv_station_type_multi = null;
    target.ll_station_name = null;
    target.rl_open_station_name = null;
    target.recycler_station_name_list = null;
    target.ll_participant = null;
    target.rl_open_participant = null;
    target.recycler_participant_list = null;
    target.ll_time_range = null;
    target.rl_open_time_range = null;
    target.ll_time_range_data = null;
    target.tv_time_range_all = null;
    target.tv_time_range_multi = null;
    target.ll_order_type = null;
    target.rl_open_order_type = null;
    target.ll_order_type_data = null;
    target.tv_order_type_all = null;
    target.tv_order_type_multi = null;
    target.ll_defect_level = null;
    target.rl_open_defect_level = null;
    target.ll_defect_level_data = null;
    target.tv_defect_level_all = null;
    target.tv_defect_level_multi = null;
    target.ll_defect_source = null;
    target.rl_open_defect_source = null;
    target.ll_defect_source_data = null;
    target.tv_defect_source_all = null;
    target.tv_defect_source_multi = null;
    target.ll_order_status = null;
    target.rl_open_order_status = null;
    target.ll_order_status_data = null;
    target.tv_order_status_all = null;
    target.tv_order_status_multi = null;

    // Removing each listener breaks the reference from the view to the anonymous listener, and
    // through it to the popup. Without this, a view that outlives the popup would keep the popup
    // in memory and could still call onMenuClick on it.
    stationTypeOpenView.setOnClickListener(null);
    stationTypeOpenView = null;
    stationNameOpenView.setOnClickListener(null);
    stationNameOpenView = null;
    participantOpenView.setOnClickListener(null);
    participantOpenView = null;
    timeRangeOpenView.setOnClickListener(null);
    timeRangeOpenView = null;
    orderTypeOpenView.setOnClickListener(null);
    orderTypeOpenView = null;
    defectLevelOpenView.setOnClickListener(null);
    defectLevelOpenView = null;
    defectSourceOpenView.setOnClickListener(null);
    defectSourceOpenView = null;
    orderStatusOpenView.setOnClickListener(null);
    orderStatusOpenView = null;
    // The reset and OK buttons are cleared last in the same way, even though the target never held
    // them.
    resetButton.setOnClickListener(null);
    resetButton = null;
    okButton.setOnClickListener(null);
    okButton = null;
  }
}
