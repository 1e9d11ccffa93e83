/*
 * Wires the views of ExecuteInspectionAcceptanceActivity into its fields and sends clicks on five
 * of them to the activity's onClick. The constructor finds each view in source by id and casts it
 * to the field's type. For a clickable view it also keeps the view in a private field, so that
 * unbind can later detach the listener. unbind undoes every assignment and may run only once after
 * construction, because it clears target and a second call then throws.
 */
package com.lanrenor.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.common.widget.NoScrollGridView;
import com.lanrenor.order.OrderResources;

public class ExecuteInspectionAcceptanceActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. It becomes null after unbind, and that null is
   * how a repeated unbind is detected.
   */
  private ExecuteInspectionAcceptanceActivity target;

  /**
   * This and the four View fields below are held only so unbind can remove their click listeners.
   * The same view objects are also stored in the target's own fields.
   */
  private View viewInspectHistory;

  private View viewInspectTrack;

  private View viewStandXunjian;

  private View viewTitle;

  private View viewSelectInspect;

  /**
   * Each required lookup throws if the id is missing from source or the view has another type. The
   * quoted description names the field in that error, so a layout lacking any of these ids fails
   * here instead of later.
   */
  @UiThread
  public ExecuteInspectionAcceptanceActivity_ViewBinding(final ExecuteInspectionAcceptanceActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvInspectStationName = Utils.findRequiredViewAsType(source, OrderResources.Id.tv_inspect_station_name, "field 'tvInspectStationName'", TextView.class);
    target.tvStartEndTime = Utils.findRequiredViewAsType(source, OrderResources.Id.tv_inspect_start_end_time, "field 'tvStartEndTime'", TextView.class);
    target.tvInspectDevice = Utils.findRequiredViewAsType(source, OrderResources.Id.tv_inspect_device, "field 'tvInspectDevice'", TextView.class);
    // A clickable view is first found as a plain View and then cast. This lets one reference fill
    // the typed field and also receive the listener.
    view = Utils.findRequiredView(source, OrderResources.Id.inspect_history_tv, "field 'inspect_history_tv' and method 'onClick'");
    target.inspect_history_tv = Utils.castView(view, OrderResources.Id.inspect_history_tv, "field 'inspect_history_tv'", TextView.class);
    viewInspectHistory = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread. All five views forward to the same onClick, so the view passed in is the only
    // way to tell which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.inspect_track_tv, "field 'inspect_track_tv' and method 'onClick'");
    target.inspect_track_tv = Utils.castView(view, OrderResources.Id.inspect_track_tv, "field 'inspect_track_tv'", TextView.class);
    viewInspectTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gridviewInspect = Utils.findRequiredViewAsType(source, OrderResources.Id.gridview_inspect, "field 'gridviewInspect'", NoScrollGridView.class);
    target.inspectProcess = Utils.findRequiredViewAsType(source, OrderResources.Id.inspect_process, "field 'inspectProcess'", RecyclerView.class);
    target.ivAddUnusual = Utils.findRequiredViewAsType(source, OrderResources.Id.iv_add_unusual, "field 'ivAddUnusual'", ImageView.class);
    view = Utils.findRequiredView(source, OrderResources.Id.tv_stand_xunjian, "field 'rlStandXunjian' and method 'onClick'");
    target.rlStandXunjian = Utils.castView(view, OrderResources.Id.tv_stand_xunjian, "field 'rlStandXunjian'", TextView.class);
    viewStandXunjian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.iv_title, "field 'iv_title' and method 'onClick'");
    target.iv_title = Utils.castView(view, OrderResources.Id.iv_title, "field 'iv_title'", ImageView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.iv_select_inspect, "field 'ivSelectInspect' and method 'onClick'");
    target.ivSelectInspect = Utils.castView(view, OrderResources.Id.iv_select_inspect, "field 'ivSelectInspect'", ImageView.class);
    viewSelectInspect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it. target is read into a local and cleared before
   * anything else happens, so a second call hits the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExecuteInspectionAcceptanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from using views after they have been unbound.
    target.tvInspectStationName = null;
    target.tvStartEndTime = null;
    target.tvInspectDevice = null;
    target.inspect_history_tv = null;
    target.inspect_track_tv = null;
    target.gridviewInspect = null;
    target.inspectProcess = null;
    target.ivAddUnusual = null;
    target.rlStandXunjian = null;
    target.iv_title = null;
    target.ivSelectInspect = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    viewInspectHistory.setOnClickListener(null);
    viewInspectHistory = null;
    viewInspectTrack.setOnClickListener(null);
    viewInspectTrack = null;
    viewStandXunjian.setOnClickListener(null);
    viewStandXunjian = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewSelectInspect.setOnClickListener(null);
    viewSelectInspect = null;
  }
}
