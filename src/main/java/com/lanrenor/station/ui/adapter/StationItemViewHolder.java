/*
 * Fills one row of the user's station list from a StationMyItemListBean. bind first hides every
 * status label, then shows at most one according to stationStatus, sets the name, sets a reading
 * in m/s for type 0 or W/m2 for type 1, and formats both power figures through PowerFormatter with
 * the config this holder keeps. Because a holder is reused for different items, each bind resets
 * or overwrites every view it touches. The reading's layout colour is captured once, on the first
 * bind, so later rows of other types can restore it.
 */
package com.lanrenor.station.ui.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrenor.R;
import com.lanrenor.common.util.ResourceUtils;
import com.lanrenor.common.widget.recycler.BaseViewHolder;
import com.lanrenor.station.StationResources;
import com.lanrenor.station.display.PowerFormatter;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.lanrenor.station.net.response.StationMyItemListBean;

public class StationItemViewHolder extends BaseViewHolder<StationMyItemListBean> {


    @BindView(R.id.monitor_station_name)
    TextView monitorStationName;
    @BindView(R.id.iv_station_icon)
    ImageView ivStationIcon;
    @BindView(R.id.tv_data_interrupt)
    TextView tvDataInterrupt;
    @BindView(R.id.tv_station_halt)
    TextView tvStationHalt;
    @BindView(R.id.tv_station_breakdown)
    TextView tvStationBreakdown;
    @BindView(R.id.tv_station_uncertainty)
    TextView tvStationUncertainty;
    @BindView(R.id.iv_ri_zhao_icon)
    ImageView ivRiZhaoIcon;
    @BindView(R.id.tv_ri_zhao_fu_num)
    TextView tvRiZhaoFuNum;
    @BindView(R.id.ri_zhao_fu_zhi_text)
    TextView riZhaoFuText;
    @BindView(R.id.tv_real_time_power)
    TextView tvRealTimePower;
    @BindView(R.id.tv_ri_generating_capacity)
    TextView tvRiGeneratingCapacity;
    @BindView(R.id.ll_item_item)
    LinearLayout llItemItem;

    /**
     * Stored by reference and never copied, so reassigning this field changes how every later bind
     * formats power.
     */
    BeanForStationConfig config;
    /**
     * The reading's colours as set by the layout. Stays null until the first bind.
     */
    private ColorStateList defaultReadingColors;

    /**
     * Hands the parent and the row layout id to the base class. config may be replaced later
     * through the field.
     */
    StationItemViewHolder(ViewGroup parent, BeanForStationConfig config) {
        super(parent, StationResources.layout.item_for_my_station);
        this.config = config;
    }

    @Override
    public void bind(StationMyItemListBean item) {
        super.bind(item);
        // A recycled holder may still show labels from its previous item, so all four are hidden
        // before any is chosen.
        tvStationHalt.setVisibility(View.GONE);
        tvStationBreakdown.setVisibility(View.GONE);
        tvStationUncertainty.setVisibility(View.GONE);
        tvDataInterrupt.setVisibility(View.GONE);

        // Any status other than 900, 500 or 400 leaves every label hidden.
        if (item.stationStatus == 900) {//未接入
            tvDataInterrupt.setVisibility(View.VISIBLE);
            tvDataInterrupt.setText("电站未接入");
        } else if (item.stationStatus == 500) {//中断
            tvDataInterrupt.setVisibility(View.VISIBLE);
            tvDataInterrupt.setText("信息中断");
        } else if (item.stationStatus == 400) {
            // Status 400 shows no label when alarmNum is null or "0".
            showAlarmNum(item);
        }
        monitorStationName.setText(item.stationName);
        // Only types 0 and 1 set the icon, caption and reading. Any other type clears these views
        // and restores the layout's reading colour.
        if (defaultReadingColors == null) {
            // This runs before the switch because both station cases recolour the view. Reading
            // the colour after a type 0 row had been bound would save the blue instead of the
            // layout's colour.
            defaultReadingColors = tvRiZhaoFuNum.getTextColors();
        }
        switch (item.stationType) {

            case 0:
                ivStationIcon.setBackgroundResource(StationResources.drawable.ic_wind_after);
                riZhaoFuText.setText("风速");
                tvRiZhaoFuNum.setTextColor(ResourceUtils.getColor(StationResources.color.station_blue));
                // TextUtils.isEmpty also treats null as empty, so a missing value shows "--".
                if (TextUtils.isEmpty(item.instantaneous)) {
                    tvRiZhaoFuNum.setText("--");
                } else {
                    // For example, an instantaneous value of "5.2" is shown as "5.2m/s".
                    tvRiZhaoFuNum.setText(String.format("%sm/s", item.instantaneous));
                }
                ivRiZhaoIcon.setImageResource(StationResources.drawable.wind_blue);
                break;
            case 1:
                ivStationIcon.setBackgroundResource(StationResources.drawable.ic_sunshine_after);
                riZhaoFuText.setText("瞬时辐照");
                tvRiZhaoFuNum.setTextColor(ResourceUtils.getColor(StationResources.color.station_yellow));
                if (TextUtils.isEmpty(item.instantaneous)) {
                    tvRiZhaoFuNum.setText("--");
                } else {
                    // For example, an instantaneous value of "800" is shown as "800W/m2".
                    tvRiZhaoFuNum.setText(String.format("%sW/m2", item.instantaneous));
                }
                ivRiZhaoIcon.setImageResource(StationResources.drawable.sun_yellow);
                break;
            default:
                // Resource id 0 removes the background, so the icon of a previous row is not
                // carried over.
                ivStationIcon.setBackgroundResource(0);
                riZhaoFuText.setText("");
                tvRiZhaoFuNum.setTextColor(defaultReadingColors);
                tvRiZhaoFuNum.setText("--");
                ivRiZhaoIcon.setImageDrawable(null);
                break;
        }
        // Both power values are formatted with the config the adapter last handed in.
        tvRealTimePower.setText(PowerFormatter.formatRealTimePower(item.stationPower, config));
        tvRiGeneratingCapacity.setText(PowerFormatter.formatPower(item.dayPower, config));
    }

    /**
     * Sets the breakdown label to the alarm count, for example alarmNum "3" gives "告警数(3)". It
     * relies on bind having already hidden the label, so returning early keeps it hidden. Only the
     * exact string "0" counts as no alarms.
     */
    private void showAlarmNum(StationMyItemListBean itemListBean) {
        if(itemListBean.alarmNum==null || itemListBean.alarmNum.equals("0")){
            return;
        }
        tvStationBreakdown.setVisibility(View.VISIBLE);
        tvStationBreakdown.setText("告警数(" + itemListBean.alarmNum + ")");
    }

}
