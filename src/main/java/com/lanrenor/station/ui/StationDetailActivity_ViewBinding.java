/*
 * Wires a StationDetailActivity to the views of its layout. The constructor looks up each view by
 * its StationResources id under the given source view and stores it in the matching field of the
 * activity. It also gives three layouts debounced click listeners that all forward to the
 * activity's onClick. The binding keeps the activity and those three clickable views so that
 * unbind can later reverse both steps; unbind may run once, a second call throws, and afterwards
 * every bound field of the activity is null.
 */
package com.lanrenor.station.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.station.StationResources;
import com.github.mikephil.charting.charts.CombinedChart;

public class StationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its sign that the bindings
   * were already cleared.
   */
  private StationDetailActivity target;

  /**
   * Kept apart from the activity's rlCheckTendency field because unbind nulls that field but still
   * needs the view to remove its listener; the same holds for the two fields below.
   */
  private View checkTendencyView;

  private View alarmTotalView;

  private View dealingWorkOrderView;

  /**
   * Must run on the main thread, as annotated. If an id finds no view, or a view of another type,
   * ButterKnife's Utils throws IllegalStateException with the quoted field text in the message;
   * fields already assigned stay set and no binding is returned.
   */
  @UiThread
  public StationDetailActivity_ViewBinding(final StationDetailActivity target, View source) {
    this.target = target;

    // Reused by each clickable layout: it holds the raw lookup result until the cast, the private
    // field and the listener have all been taken from it.
    View view;
    target.ivZhuangJiIcon = Utils.findRequiredViewAsType(source, StationResources.id.iv_zhuang_ji_icon, "field 'ivZhuangJiIcon'", ImageView.class);
    target.tvStationNum = Utils.findRequiredViewAsType(source, StationResources.id.tv_station_num, "field 'tvStationNum'", TextView.class);
    target.ivZhuangJiCapacityIcon = Utils.findRequiredViewAsType(source, StationResources.id.iv_zhaungji_capacity_icon, "field 'ivZhuangJiCapacityIcon'", ImageView.class);
    target.tvZhuangJiCapacity = Utils.findRequiredViewAsType(source, StationResources.id.tv_zhaungji_capacity, "field 'tvZhuangJiCapacity'", TextView.class);
    target.ivStationPowerIcon = Utils.findRequiredViewAsType(source, StationResources.id.iv_station_power_icon, "field 'ivStationPowerIcon'", ImageView.class);
    target.tvStationPower = Utils.findRequiredViewAsType(source, StationResources.id.tv_station_power, "field 'tvStationPower'", TextView.class);
    target.ivRiZhaoFuIcon = Utils.findRequiredViewAsType(source, StationResources.id.iv_ri_zhao_fu_icon, "field 'ivRiZhaoFuIcon'", ImageView.class);
    target.tvRiZhaoFu = Utils.findRequiredViewAsType(source, StationResources.id.tv_ri_zhao_fu, "field 'tvRiZhaoFu'", TextView.class);
    target.tvRiZhaoText = Utils.findRequiredViewAsType(source, StationResources.id.tv_ri_zhao_text, "field 'tvRiZhaoText'", TextView.class);
    target.tvRiGeneratingCapacity = Utils.findRequiredViewAsType(source, StationResources.id.tv_ri_generating_capacity, "field 'tvRiGeneratingCapacity'", TextView.class);
    target.tvMonthGeneratingCapacity = Utils.findRequiredViewAsType(source, StationResources.id.tv_month_generating_capacity, "field 'tvMonthGeneratingCapacity'", TextView.class);
    target.tvYearGeneratingCapacity = Utils.findRequiredViewAsType(source, StationResources.id.tv_year_generating_capacity, "field 'tvYearGeneratingCapacity'", TextView.class);
    target.tvRiGeneratingCapacity_kwh = Utils.findRequiredViewAsType(source, StationResources.id.tv_ri_generating_capacity_kwh, "field 'tvRiGeneratingCapacity_kwh'", TextView.class);
    target.tvMonthGeneratingCapacity_kwh = Utils.findRequiredViewAsType(source, StationResources.id.tv_month_generating_capacity_kwh, "field 'tvMonthGeneratingCapacity_kwh'", TextView.class);
    target.tvYearGeneratingCapacity_kwh = Utils.findRequiredViewAsType(source, StationResources.id.tv_year_generating_capacity_kwh, "field 'tvYearGeneratingCapacity_kwh'", TextView.class);
    target.llStationDetailBg = Utils.findRequiredViewAsType(source, StationResources.id.ll_station_detail_bg, "field 'llStationDetailBg'", LinearLayout.class);
    // The two line views are looked up without a type check, so the activity holds them only as
    // plain View.
    target.ivLine1 = Utils.findRequiredView(source, StationResources.id.line1, "field 'ivLine1'");
    target.ivLine2 = Utils.findRequiredView(source, StationResources.id.line2, "field 'ivLine2'");
    // Lookup and cast are split because the uncast view is also what the private field stores and
    // what receives the listener; the description names both the field and the handler for the
    // error text.
    view = Utils.findRequiredView(source, StationResources.id.rl_check_tendency, "field 'rlCheckTendency' and method 'onClick'");
    target.rlCheckTendency = Utils.castView(view, StationResources.id.rl_check_tendency, "field 'rlCheckTendency'", RelativeLayout.class);
    checkTendencyView = view;
    // The anonymous listener captures the final target parameter, so while it stays on the view
    // the view keeps the activity reachable, which is why unbind removes it. The debouncing base
    // class keeps a quick repeat tap from reaching doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three layouts share this handler, so onClick has only the passed view v to tell them
        // apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, StationResources.id.rl_alarm_total, "field 'rlAlarmTotal' and method 'onClick'");
    target.rlAlarmTotal = Utils.castView(view, StationResources.id.rl_alarm_total, "field 'rlAlarmTotal'", RelativeLayout.class);
    alarmTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.li_alarm_total_num =  Utils.findRequiredViewAsType(source, StationResources.id.li_alarm_total_num,"field 'li_alarm_total_num'", LinearLayout.class);
    target.ll_alarm_detail_num =  Utils.findRequiredViewAsType(source, StationResources.id.ll_alarm_detail_num,"field 'll_alarm_detail_num'", LinearLayout.class);
    target.tvAlarmTotal = Utils.findRequiredViewAsType(source, StationResources.id.tv_alarm_total, "field 'tvAlarmTotal'", TextView.class);
    target.tvLevel1 = Utils.findRequiredViewAsType(source, StationResources.id.tv_level1, "field 'tvLevel1'", TextView.class);
    target.tvLevel2 = Utils.findRequiredViewAsType(source, StationResources.id.tv_level2, "field 'tvLevel2'", TextView.class);
    target.tvLevel3 = Utils.findRequiredViewAsType(source, StationResources.id.tv_level3, "field 'tvLevel3'", TextView.class);
    target.tvLevel4 = Utils.findRequiredViewAsType(source, StationResources.id.tv_level4, "field 'tvLevel4'", TextView.class);
    view = Utils.findRequiredView(source, StationResources.id.rl_dealing_work_order, "field 'rlDealingWorkOrder' and method 'onClick'");
    target.rlDealingWorkOrder = Utils.castView(view, StationResources.id.rl_dealing_work_order, "field 'rlDealingWorkOrder'", RelativeLayout.class);
    dealingWorkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDealingWorkOrder = Utils.findRequiredViewAsType(source, StationResources.id.tv_dealing_work_order, "field 'tvDealingWorkOrder'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, StationResources.id.chart, "field 'chart'", CombinedChart.class);
    target.llPaint = Utils.findRequiredViewAsType(source, StationResources.id.ll_paint, "field 'llPaint'", LinearLayout.class);
    target.left_icon = Utils.findRequiredViewAsType(source, StationResources.id.left_icon, "field 'left_icon'", ImageView.class);
    target.left_text = Utils.findRequiredViewAsType(source, StationResources.id.left_text, "field 'left_text'", TextView.class);
    target.right_icon = Utils.findRequiredViewAsType(source, StationResources.id.right_icon, "field 'right_icon'", ImageView.class);
    target.right_text = Utils.findRequiredViewAsType(source, StationResources.id.right_text, "field 'right_text'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that this.target can be nulled at once while the fields below are still
    // cleared through the local.
    StationDetailActivity target = this.target;
    // Example: the first call finds the activity, nulls this.target and clears everything; a
    // second call reads null here and throws rather than calling setOnClickListener on a view
    // field that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here match the constructor's assignments one for one, so after unbind the
    // activity holds none of the bound views.
    target.ivZhuangJiIcon = null;
    target.tvStationNum = null;
    target.ivZhuangJiCapacityIcon = null;
    target.tvZhuangJiCapacity = null;
    target.ivStationPowerIcon = null;
    target.tvStationPower = null;
    target.ivRiZhaoFuIcon = null;
    target.tvRiZhaoFu = null;
    target.tvRiZhaoText = null;
    target.tvRiGeneratingCapacity = null;
    target.tvMonthGeneratingCapacity = null;
    target.tvYearGeneratingCapacity = null;
    target.tvRiGeneratingCapacity_kwh = null;
    target.tvMonthGeneratingCapacity_kwh = null;
    target.tvYearGeneratingCapacity_kwh = null;
    target.llStationDetailBg = null;
    target.ivLine1 = null;
    target.ivLine2 = null;
    target.rlCheckTendency = null;
    target.rlAlarmTotal = null;
    target.li_alarm_total_num = null;
    target.ll_alarm_detail_num = null;
    target.tvAlarmTotal = null;
    target.tvLevel1 = null;
    target.tvLevel2 = null;
    target.tvLevel3 = null;
    target.tvLevel4 = null;
    target.rlDealingWorkOrder = null;
    target.tvDealingWorkOrder = null;
    target.chart = null;
    target.llPaint = null;
    target.left_icon = null;
    target.left_text = null;
    target.right_icon = null;
    target.right_text = null;

    // Removing the listener breaks the link from the view back to the activity through the
    // captured target; nulling the field then drops this binding's own hold on the view.
    checkTendencyView.setOnClickListener(null);
    checkTendencyView = null;
    alarmTotalView.setOnClickListener(null);
    alarmTotalView = null;
    dealingWorkOrderView.setOnClickListener(null);
    dealingWorkOrderView = null;
  }
}
