/*
 * Binds the views of ExecuteInspectionArgumentActivity into its fields and sends clicks on seven
 * of them to the activity's onClick. Five views are only looked up and cast. The other seven are
 * also kept in private fields and given a debouncing listener, which includes the finish text and
 * the track button. unbind clears all of it exactly once; a second call throws because target is
 * already null.
 */
package com.lanrenor.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.common.widget.NoScrollGridView;
import com.lanrenor.order.OrderResources;

public class ExecuteInspectionArgumentActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. Once unbind sets it to null, any further unbind fails fast.
   */
  private ExecuteInspectionArgumentActivity target;

  /**
   * This and the six View fields below exist only so unbind can detach their listeners. The
   * activity's fields hold the same view objects.
   */
  private View viewInspectHistory;

  private View viewInspectTrack;

  private View viewAddUnusual;

  private View viewStandXunjian;

  private View viewFinishInspect;

  private View viewTrackBtn;

  private View viewSelectInspect;

  /**
   * Each lookup throws, with the quoted field name in its message, when the id is absent or the
   * view has the wrong type. The activity's layout must therefore contain all twelve ids.
   */
  @UiThread
  public ExecuteInspectionArgumentActivity_ViewBinding(final ExecuteInspectionArgumentActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvInspectStationName = Utils.findRequiredViewAsType(source, OrderResources.Id.tv_inspect_station_name, "field 'tvInspectStationName'", TextView.class);
    target.tvStartEndTime = Utils.findRequiredViewAsType(source, OrderResources.Id.tv_inspect_start_end_time, "field 'tvStartEndTime'", TextView.class);
    target.tvInspectDevice = Utils.findRequiredViewAsType(source, OrderResources.Id.tv_inspect_device, "field 'tvInspectDevice'", TextView.class);
    target.gridviewInspect = Utils.findRequiredViewAsType(source, OrderResources.Id.gridview_inspect, "field 'gridviewInspect'", NoScrollGridView.class);
    target.inspectProcess = Utils.findRequiredViewAsType(source, OrderResources.Id.inspect_process, "field 'inspectProcess'", RecyclerView.class);
    // The view is found as a plain View, stored in the typed field through a cast, and then kept
    // for listener removal.
    view = Utils.findRequiredView(source, OrderResources.Id.inspect_history_tv, "field 'inspect_history_tv' and method 'onClick'");
    target.inspect_history_tv = Utils.castView(view, OrderResources.Id.inspect_history_tv, "field 'inspect_history_tv'", TextView.class);
    viewInspectHistory = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread. Every click forwards to the single onClick, which picks its action from the
    // view's id.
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
    view = Utils.findRequiredView(source, OrderResources.Id.iv_add_unusual, "field 'ivAddUnusual' and method 'onClick'");
    target.ivAddUnusual = Utils.castView(view, OrderResources.Id.iv_add_unusual, "field 'ivAddUnusual'", ImageView.class);
    viewAddUnusual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.tv_stand_xunjian, "field 'rlStandXunjian' and method 'onClick'");
    target.rlStandXunjian = Utils.castView(view, OrderResources.Id.tv_stand_xunjian, "field 'rlStandXunjian'", TextView.class);
    viewStandXunjian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.finish_inspect_tv, "field 'finish_inspect_tv' and method 'onClick'");
    target.finish_inspect_tv = Utils.castView(view, OrderResources.Id.finish_inspect_tv, "field 'finish_inspect_tv'", TextView.class);
    viewFinishInspect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The track button gets this debounce plus the activity's own two-second guard, so both must
    // let a click through before the track screen opens.
    view = Utils.findRequiredView(source, OrderResources.Id.track_btn, "field 'track_btn' and method 'onClick'");
    target.track_btn = Utils.castView(view, OrderResources.Id.track_btn, "field 'track_btn'", Button.class);
    viewTrackBtn = view;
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
   * Subclasses that override this must call it. target is cleared before anything else, so a
   * second call reaches the null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExecuteInspectionArgumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from touching views after unbinding.
    target.tvInspectStationName = null;
    target.tvStartEndTime = null;
    target.tvInspectDevice = null;
    target.gridviewInspect = null;
    target.inspectProcess = null;
    target.inspect_history_tv = null;
    target.inspect_track_tv = null;
    target.ivAddUnusual = null;
    target.rlStandXunjian = null;
    target.finish_inspect_tv = null;
    target.track_btn = null;
    target.ivSelectInspect = null;

    // Each listener captures target, so removing them keeps the views from holding the activity
    // after unbind.
    viewInspectHistory.setOnClickListener(null);
    viewInspectHistory = null;
    viewInspectTrack.setOnClickListener(null);
    viewInspectTrack = null;
    viewAddUnusual.setOnClickListener(null);
    viewAddUnusual = null;
    viewStandXunjian.setOnClickListener(null);
    viewStandXunjian = null;
    viewFinishInspect.setOnClickListener(null);
    viewFinishInspect = null;
    viewTrackBtn.setOnClickListener(null);
    viewTrackBtn = null;
    viewSelectInspect.setOnClickListener(null);
    viewSelectInspect = null;
  }
}
