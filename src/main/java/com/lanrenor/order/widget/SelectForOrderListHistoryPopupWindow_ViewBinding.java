/*
 * Wires the views of an order-history filter popup into the fields of a
 * SelectForOrderListHistoryPopupWindow and sends their clicks to its onMenuClick method. The
 * constructor looks up each required view by id inside the source view, casts it to the declared
 * type and stores it in the target. It also attaches a debouncing click listener to eight section
 * header rows and to the reset and OK buttons. The binding keeps its own references to those ten
 * clickable views so that unbind can detach their listeners after the target's fields have been
 * cleared. unbind may run only once per binding; a second call throws.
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
import com.lanrenor.order.resource.ViewIds;

/**
 * Implements Unbinder so the popup can hold this object and release every view reference and click
 * listener in one call when it is dismissed.
 */
public class SelectForOrderListHistoryPopupWindow_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  private SelectForOrderListHistoryPopupWindow target;

  /**
   * Private copy of the station type header view, because unbind nulls target.rl_open_station_type
   * before it removes listeners and would otherwise lose its handle on the view.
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
   * The reset and OK buttons have no field on the target, so these two references are the only way
   * unbind can reach them to clear their listeners.
   */
  private View resetButton;

  private View okButton;

  /**
   * Runs on the UI thread, since it reads the view tree and sets listeners; source must be the
   * inflated popup content that contains every id used below, or a required lookup fails.
   */
  @UiThread
  public SelectForOrderListHistoryPopupWindow_ViewBinding(
      final SelectForOrderListHistoryPopupWindow target, View source) {
    this.target = target;

    // Reused for each clickable view, because that view is needed both for the cast into the
    // target field and for attaching the listener.
    View view;
    // The quoted description names the field, and the method where one applies, for the error that
    // Utils raises when an id is missing or the view has the wrong type.
    target.scroll_content_layout = Utils.findRequiredViewAsType(source, ViewIds.scroll_content_layout, "field 'scroll_content_layout'", NestedScrollView.class);
    target.ll_station_type = Utils.findRequiredViewAsType(source, ViewIds.ll_station_type, "field 'll_station_type'", LinearLayout.class);
    // Looked up untyped first so the same view can be kept as a View for the listener and then
    // cast to RelativeLayout for the target field.
    view = Utils.findRequiredView(source, ViewIds.rl_open_station_type, "field 'rl_open_station_type' and method 'onMenuClick'");
    target.rl_open_station_type = Utils.castView(view, ViewIds.rl_open_station_type, "field 'rl_open_station_type'", RelativeLayout.class);
    stationTypeOpenView = view;
    // The debouncing listener filters rapid repeat taps before doClick runs, so a double tap on a
    // header does not reach onMenuClick twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onMenuClick can tell by its id which of the ten
        // views fired; all ten share this one handler.
        target.onMenuClick(p0);
      }
    });
    // Each filter section follows the same shape: an outer container, a clickable header, a data
    // container, a TextView for the "all" choice and a MultipleTextViewGroup for individual
    // choices.
    target.ll_station_type_data = Utils.findRequiredViewAsType(source, ViewIds.ll_station_type_data, "field 'll_station_type_data'", LinearLayout.class);
    target.tv_station_type_all = Utils.findRequiredViewAsType(source, ViewIds.tv_station_type_all, "field 'tv_station_type_all'", TextView.class);
    target.tv_station_type_multi = Utils.findRequiredViewAsType(source, ViewIds.tv_station_type_multi, "field 'tv_station_type_multi'", MultipleTextViewGroup.class);
    target.ll_station_name = Utils.findRequiredViewAsType(source, ViewIds.ll_station_name, "field 'll_station_name'", LinearLayout.class);
    view = Utils.findRequiredView(source, ViewIds.rl_open_station_name, "field 'rl_open_station_name' and method 'onMenuClick'");
    target.rl_open_station_name = Utils.castView(view, ViewIds.rl_open_station_name, "field 'rl_open_station_name'", RelativeLayout.class);
    stationNameOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    // Station name uses a RecyclerView list here in place of the all/multi pair; participant below
    // does the same.
    target.recycler_station_name_list = Utils.findRequiredViewAsType(source, ViewIds.recycler_station_name_list, "field 'recycler_station_name_list'", RecyclerView.class);
    target.ll_participant = Utils.findRequiredViewAsType(source, ViewIds.ll_participant, "field 'll_participant'", LinearLayout.class);
    view = Utils.findRequiredView(source, ViewIds.rl_open_participant, "field 'rl_open_participant' and method 'onMenuClick'");
    target.rl_open_participant = Utils.castView(view, ViewIds.rl_open_participant, "field 'rl_open_participant'", RelativeLayout.class);
    participantOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    target.recycler_participant_list = Utils.findRequiredViewAsType(source, ViewIds.recycler_participant_list, "field 'recycler_participant_list'", RecyclerView.class);
    target.ll_time_range = Utils.findRequiredViewAsType(source, ViewIds.ll_time_range, "field 'll_time_range'", LinearLayout.class);
    view = Utils.findRequiredView(source, ViewIds.rl_open_time_range, "field 'rl_open_time_range' and method 'onMenuClick'");
    target.rl_open_time_range = Utils.castView(view, ViewIds.rl_open_time_range, "field 'rl_open_time_range'", RelativeLayout.class);
    timeRangeOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    target.ll_time_range_data = Utils.findRequiredViewAsType(source, ViewIds.ll_time_range_data, "field 'll_time_range_data'", LinearLayout.class);
    target.tv_time_range_all = Utils.findRequiredViewAsType(source, ViewIds.tv_time_range_all, "field 'tv_time_range_all'", TextView.class);
    target.tv_time_range_multi = Utils.findRequiredViewAsType(source, ViewIds.tv_time_range_multi, "field 'tv_time_range_multi'", MultipleTextViewGroup.class);
    target.ll_order_type = Utils.findRequiredViewAsType(source, ViewIds.ll_order_type, "field 'll_order_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, ViewIds.rl_open_order_type, "field 'rl_open_order_type' and method 'onMenuClick'");
    target.rl_open_order_type = Utils.castView(view, ViewIds.rl_open_order_type, "field 'rl_open_order_type'", RelativeLayout.class);
    orderTypeOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    target.ll_order_type_data = Utils.findRequiredViewAsType(source, ViewIds.ll_order_type_data, "field 'll_order_type_data'", LinearLayout.class);
    target.tv_order_type_all = Utils.findRequiredViewAsType(source, ViewIds.tv_order_type_all, "field 'tv_order_type_all'", TextView.class);
    target.tv_order_type_multi = Utils.findRequiredViewAsType(source, ViewIds.tv_order_type_multi, "field 'tv_order_type_multi'", MultipleTextViewGroup.class);
    target.ll_defect_level = Utils.findRequiredViewAsType(source, ViewIds.ll_defect_level, "field 'll_defect_level'", LinearLayout.class);
    view = Utils.findRequiredView(source, ViewIds.rl_open_defect_level, "field 'rl_open_defect_level' and method 'onMenuClick'");
    target.rl_open_defect_level = Utils.castView(view, ViewIds.rl_open_defect_level, "field 'rl_open_defect_level'", RelativeLayout.class);
    defectLevelOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    target.ll_defect_level_data = Utils.findRequiredViewAsType(source, ViewIds.ll_defect_level_data, "field 'll_defect_level_data'", LinearLayout.class);
    target.tv_defect_level_all = Utils.findRequiredViewAsType(source, ViewIds.tv_defect_level_all, "field 'tv_defect_level_all'", TextView.class);
    target.tv_defect_level_multi = Utils.findRequiredViewAsType(source, ViewIds.tv_defect_level_multi, "field 'tv_defect_level_multi'", MultipleTextViewGroup.class);
    target.ll_defect_source = Utils.findRequiredViewAsType(source, ViewIds.ll_defect_source, "field 'll_defect_source'", LinearLayout.class);
    view = Utils.findRequiredView(source, ViewIds.rl_open_defect_source, "field 'rl_open_defect_source' and method 'onMenuClick'");
    target.rl_open_defect_source = Utils.castView(view, ViewIds.rl_open_defect_source, "field 'rl_open_defect_source'", RelativeLayout.class);
    defectSourceOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    target.ll_defect_source_data = Utils.findRequiredViewAsType(source, ViewIds.ll_defect_source_data, "field 'll_defect_source_data'", LinearLayout.class);
    target.tv_defect_source_all = Utils.findRequiredViewAsType(source, ViewIds.tv_defect_source_all, "field 'tv_defect_source_all'", TextView.class);
    target.tv_defect_source_multi = Utils.findRequiredViewAsType(source, ViewIds.tv_defect_source_multi, "field 'tv_defect_source_multi'", MultipleTextViewGroup.class);
    target.ll_order_status = Utils.findRequiredViewAsType(source, ViewIds.ll_order_status, "field 'll_order_status'", LinearLayout.class);
    view = Utils.findRequiredView(source, ViewIds.rl_open_order_status, "field 'rl_open_order_status' and method 'onMenuClick'");
    target.rl_open_order_status = Utils.castView(view, ViewIds.rl_open_order_status, "field 'rl_open_order_status'", RelativeLayout.class);
    orderStatusOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    target.ll_order_status_data = Utils.findRequiredViewAsType(source, ViewIds.ll_order_status_data, "field 'll_order_status_data'", LinearLayout.class);
    target.tv_order_status_all = Utils.findRequiredViewAsType(source, ViewIds.tv_order_status_all, "field 'tv_order_status_all'", TextView.class);
    target.tv_order_status_multi = Utils.findRequiredViewAsType(source, ViewIds.tv_order_status_multi, "field 'tv_order_status_multi'", MultipleTextViewGroup.class);
    // Bound only for its click; the description names no field because the target stores no
    // reference to this button.
    view = Utils.findRequiredView(source, ViewIds.button_reset, "method 'onMenuClick'");
    resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    // OK is handled by the same onMenuClick as the headers and reset.
    view = Utils.findRequiredView(source, ViewIds.button_ok, "method 'onMenuClick'");
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
  }

  /**
   * Callers that override this must call through to it, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the binding can drop its own reference before clearing the target's
    // fields.
    SelectForOrderListHistoryPopupWindow target = this.target;
    // Guards against a second unbind, which would otherwise dereference the null target and the
    // already-nulled header views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first marks the binding as spent even if a later step throws.
    this.target = null;

    // Every view field assigned in the constructor is reset here, so the popup holds no stale
    // views after unbind and must be bound again before it touches them.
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

    // Listeners are removed through the binding's own references, because the target's header
    // fields were already nulled above; each removal stops a late click from calling onMenuClick
    // on an unbound popup.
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
    // The reset and OK buttons are cleared last, in the same way as the headers, which leaves all
    // ten clickable views without a listener.
    resetButton.setOnClickListener(null);
    resetButton = null;
    okButton.setOnClickListener(null);
    okButton = null;
  }
}
