/*
 * Binds a StationFragment to the views under a given source view. Each StationResources id is
 * looked up, checked against its expected type and stored in the fragment's field, and eleven
 * clickable views get debounced listeners that forward to one of three fragment handlers.
 * onClickView serves the expand icon, the no-data frame and the message-center button. onClick
 * serves the station type, station name, real-time power and more layouts, and onHeaderClick
 * serves their four counterparts with the 11 suffix. The binding keeps the fragment and the eleven
 * clickable views so that unbind, allowed once after construction, can null every field and detach
 * every listener.
 */
package com.lanrenor.station.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.station.StationResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled as the first step of unbind, so null means the bindings are
   * gone.
   */
  private StationFragment target;

  /**
   * The eleven fields that follow hold each clickable view apart from the fragment's own fields,
   * because unbind nulls those first and still has to reach each view to remove its listener.
   */
  private View expandStationView;

  private View stationTypeView;

  private View stationNameView;

  private View realTimePowerView;

  private View moreView;

  private View realTimePower11View;

  private View stationType11View;

  private View noDataRootView;

  private View stationName11View;

  private View more11View;

  /**
   * The binding's only reference to the message-center button: the fragment gets no field for it,
   * just the click callback.
   */
  private View messageCenterView;

  /**
   * Runs on the main thread, as annotated. A missing id or a view of the wrong type makes
   * ButterKnife's Utils throw IllegalStateException with the quoted field text, and the fields and
   * listeners set before that point stay in place.
   */
  @UiThread
  public StationFragment_ViewBinding(final StationFragment target, View source) {
    this.target = target;

    // Scratch variable for the clickable lookups: each block reassigns it, then casts, stores and
    // wires it before the next block overwrites it.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, StationResources.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, StationResources.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Lookup and cast are split so the same uncast View can go into expandStationView and receive
    // the listener; the description names the field and the handler for the error text.
    view = Utils.findRequiredView(source, StationResources.id.iv_expand_station, "field 'ivExpandStation' and method 'onClickView'");
    target.ivExpandStation = Utils.castView(view, StationResources.id.iv_expand_station, "field 'ivExpandStation'", ImageView.class);
    expandStationView = view;
    // The listener captures the final target, so the view keeps the fragment reachable until
    // unbind removes the listener; the debouncing base class stops a quick repeat tap from
    // reaching doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, StationResources.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, StationResources.id.rl_station_type, "field 'rlStationType' and method 'onClick'");
    target.rlStationType = Utils.castView(view, StationResources.id.rl_station_type, "field 'rlStationType'", RelativeLayout.class);
    stationTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick is shared by four layouts, and the view v passed here is the only thing that
        // tells them apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, StationResources.id.rl_station_name, "field 'rlStationName' and method 'onClick'");
    target.rlStationName = Utils.castView(view, StationResources.id.rl_station_name, "field 'rlStationName'", RelativeLayout.class);
    stationNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, StationResources.id.rl_real_time_power, "field 'rlRealTimePower' and method 'onClick'");
    target.rlRealTimePower = Utils.castView(view, StationResources.id.rl_real_time_power, "field 'rlRealTimePower'", RelativeLayout.class);
    realTimePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, StationResources.id.rl_more, "field 'rlMore' and method 'onClick'");
    target.rlMore = Utils.castView(view, StationResources.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRealPower = Utils.findRequiredViewAsType(source, StationResources.id.tv_real_power, "field 'tvRealPower'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, StationResources.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, StationResources.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvStationType = Utils.findRequiredViewAsType(source, StationResources.id.tv_station_type, "field 'tvStationType'", TextView.class);
    target.messageCount = Utils.findRequiredViewAsType(source, StationResources.id.message_count, "field 'messageCount'", TextView.class);
    // The no-data frame is clickable too, and it shares onClickView with the expand icon and the
    // message-center button.
    view = Utils.findRequiredView(source, StationResources.id.fl_no_data_root, "field 'fl_no_data_root' and method 'onClickView'");
    target.fl_no_data_root = Utils.castView(view, StationResources.id.fl_no_data_root, "field 'fl_no_data_root'", FrameLayout.class);
    noDataRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, StationResources.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, StationResources.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.tvYearPowerGenerate = Utils.findRequiredViewAsType(source, StationResources.id.tv_year_power_generate, "field 'tvYearPowerGenerate'", TextView.class);
    target.tvStationAboveNum = Utils.findRequiredViewAsType(source, StationResources.id.tv_station_above_num, "field 'tvStationAboveNum'", TextView.class);
    target.tvZhaungJiSummaryCapacity = Utils.findRequiredViewAsType(source, StationResources.id.tv_zhaung_ji_summary_capacity, "field 'tvZhaungJiSummaryCapacity'", TextView.class);
    target.tvStationNum = Utils.findRequiredViewAsType(source, StationResources.id.tv_station_num, "field 'tvStationNum'", TextView.class);
    target.tvZhaungJiCapacity = Utils.findRequiredViewAsType(source, StationResources.id.tv_zhaungji_capacity, "field 'tvZhaungJiCapacity'", TextView.class);
    target.tvStationPower = Utils.findRequiredViewAsType(source, StationResources.id.tv_station_power, "field 'tvStationPower'", TextView.class);
    target.tvRiZhaoFu = Utils.findRequiredViewAsType(source, StationResources.id.tv_ri_zhao_fu, "field 'tvRiZhaoFu'", TextView.class);
    target.tvRiZhao = Utils.findRequiredViewAsType(source, StationResources.id.tv_ri_zhao, "field 'tvRiZhao'", TextView.class);
    target.tvRiGeneratingCapacity = Utils.findRequiredViewAsType(source, StationResources.id.tv_ri_generating_capacity, "field 'tvRiGeneratingCapacity'", TextView.class);
    target.tvMonthGeneratingCapacity = Utils.findRequiredViewAsType(source, StationResources.id.tv_month_generating_capacity, "field 'tvMonthGeneratingCapacity'", TextView.class);
    target.tvYearGeneratingCapacity = Utils.findRequiredViewAsType(source, StationResources.id.tv_year_generating_capacity, "field 'tvYearGeneratingCapacity'", TextView.class);
    target.tvRiGeneratingCapacity_kwh = Utils.findRequiredViewAsType(source, StationResources.id.tv_ri_generating_capacity_kwh, "field 'tvRiGeneratingCapacity_kwh'", TextView.class);
    target.tvMonthGeneratingCapacity_kwh = Utils.findRequiredViewAsType(source, StationResources.id.tv_month_generating_capacity_kwh, "field 'tvMonthGeneratingCapacity_kwh'", TextView.class);
    target.tvYearGeneratingCapacity_kwh = Utils.findRequiredViewAsType(source, StationResources.id.tv_year_generating_capacity_kwh, "field 'tvYearGeneratingCapacity_kwh'", TextView.class);
    target.llStationDetailBg = Utils.findRequiredViewAsType(source, StationResources.id.ll_station_detail_bg, "field 'llStationDetailBg'", LinearLayout.class);
    target.ivRiZhaoFuIcon = Utils.findRequiredViewAsType(source, StationResources.id.iv_ri_zhao_fu_icon, "field 'ivRiZhaoFuIcon'", ImageView.class);
    target.ll_total = Utils.findRequiredViewAsType(source, StationResources.id.ll_total, "field 'll_total'", LinearLayout.class);
    target.header_ll =  Utils.findRequiredViewAsType(source, StationResources.id.header_ll,"field 'header_ll'", LinearLayout.class);

    // The ll_menu11 group repeats the ll_menu group above with separate ids: four clickable
    // layouts and their four text views, whose clicks go to onHeaderClick instead of onClick.
    target.llMenu11 = Utils.findRequiredViewAsType(source, StationResources.id.ll_menu11, "field 'llMenu11'", LinearLayout.class);
    view = Utils.findRequiredView(source, StationResources.id.rl_station_type11, "field 'rlStationType11' and method 'onHeaderClick'");
    target.rlStationType11 = Utils.castView(view, StationResources.id.rl_station_type11, "field 'rlStationType11'", RelativeLayout.class);
    stationType11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onHeaderClick is the only handler wired to the four 11-suffixed layouts, so their taps
        // never reach onClick.
        target.onHeaderClick(v);
      }
    });
    view = Utils.findRequiredView(source, StationResources.id.rl_station_name11, "field 'rlStationName11' and method 'onHeaderClick'");
    target.rlStationName11 = Utils.castView(view, StationResources.id.rl_station_name11, "field 'rlStationName11'", RelativeLayout.class);
    stationName11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderClick(v);
      }
    });
    view = Utils.findRequiredView(source, StationResources.id.rl_real_time_power11, "field 'rlRealTimePower11' and method 'onHeaderClick'");
    target.rlRealTimePower11 = Utils.castView(view, StationResources.id.rl_real_time_power11, "field 'rlRealTimePower11'", RelativeLayout.class);
    realTimePower11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderClick(v);
      }
    });
    view = Utils.findRequiredView(source, StationResources.id.rl_more11, "field 'rlMore11' and method 'onHeaderClick'");
    target.rlMore11 = Utils.castView(view, StationResources.id.rl_more11, "field 'rlMore11'", RelativeLayout.class);
    more11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderClick(v);
      }
    });
    target.tvRealPower11 = Utils.findRequiredViewAsType(source, StationResources.id.tv_real_power11, "field 'tvRealPower11'", TextView.class);
    target.tvMore11 = Utils.findRequiredViewAsType(source, StationResources.id.tv_more11, "field 'tvMore11'", TextView.class);
    target.tvStationName11 = Utils.findRequiredViewAsType(source, StationResources.id.tv_station_name11, "field 'tvStationName11'", TextView.class);
    target.tvStationType11 = Utils.findRequiredViewAsType(source, StationResources.id.tv_station_type11, "field 'tvStationType11'", TextView.class);
    // Bound for its click alone: the description names only the method, and no cast is done
    // because no fragment field receives the view.
    view = Utils.findRequiredView(source, StationResources.id.button_message_center, "method 'onClickView'");
    messageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be nulled first while the field clearing below still goes
    // through the local.
    StationFragment target = this.target;
    // Example: a first unbind passes, nulls this.target and clears everything; a second call finds
    // null here and throws before it can call setOnClickListener on a view field that is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each fragment field assigned in the constructor is nulled here, so afterwards the fragment
    // holds none of the views; the message-center button has no field and shows up only among the
    // listener removals.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivExpandStation = null;
    target.llMenu = null;
    target.rlStationType = null;
    target.rlStationName = null;
    target.rlRealTimePower = null;
    target.rlMore = null;
    target.tvRealPower = null;
    target.tvMore = null;
    target.tvStationName = null;
    target.tvStationType = null;
    target.messageCount = null;
    target.fl_no_data_root = null;
    target.tv_no_data_show = null;
    target.ll_header = null;
    target.tvYearPowerGenerate = null;
    target.tvStationAboveNum = null;
    target.tvZhaungJiSummaryCapacity = null;
    target.tvStationNum = null;
    target.tvZhaungJiCapacity = null;
    target.tvStationPower = null;
    target.tvRiZhaoFu = null;
    target.tvRiZhao = null;
    target.tvRiGeneratingCapacity = null;
    target.tvMonthGeneratingCapacity = null;
    target.tvYearGeneratingCapacity = null;
    target.tvRiGeneratingCapacity_kwh = null;
    target.tvMonthGeneratingCapacity_kwh = null;
    target.tvYearGeneratingCapacity_kwh = null;
    target.llStationDetailBg = null;
    target.ivRiZhaoFuIcon = null;
    target.ll_total = null;
    target.header_ll = null;

    target.llMenu11 = null;
    target.rlStationType11 = null;
    target.rlStationName11 = null;
    target.rlRealTimePower11 = null;
    target.rlMore11 = null;
    target.tvRealPower11 = null;
    target.tvMore11 = null;
    target.tvStationName11 = null;
    target.tvStationType11 = null;

    // Each clickable view first loses its listener and then this binding's reference to it; the
    // listener captured the fragment, so leaving it would let the view keep the fragment
    // reachable.
    expandStationView.setOnClickListener(null);
    expandStationView = null;
    stationTypeView.setOnClickListener(null);
    stationTypeView = null;
    stationNameView.setOnClickListener(null);
    stationNameView = null;
    realTimePowerView.setOnClickListener(null);
    realTimePowerView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    noDataRootView.setOnClickListener(null);
    noDataRootView = null;

    stationType11View.setOnClickListener(null);
    stationType11View = null;
    stationName11View.setOnClickListener(null);
    stationName11View = null;
    realTimePower11View.setOnClickListener(null);
    realTimePower11View = null;
    more11View.setOnClickListener(null);
    more11View = null;

    // This field is the binding's only handle on the button, so this is the one place its
    // listener, and with it the captured fragment, can be released.
    messageCenterView.setOnClickListener(null);
    messageCenterView = null;
  }
}
