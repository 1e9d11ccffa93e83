/*
 * A month fragment and a year fragment share one container; one is shown and the other hidden, and
 * clicking a tab swaps them. Each fragment is added with a tag. When the activity is recreated,
 * the fragments the manager restored are found by those tags and reused instead of adding a second
 * pair. Tab selection is worked out from which fragment is hidden.
 */
package com.lanrenor.station.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanrenor.station.StationResources;
import com.lanrenor.station.net.response.BeanForStationConfig;

import library.base.BaseActivity;

/**
 * 电站趋势（extras stationCode, stationName, stationConfig）：月电量和年电量两个页签。
 */
public class TendencyDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index 0 is the month fragment and index 1 the year fragment. initViews fills the array
     * before initListeners can deliver any click.
     */
    private final Fragment[] fragments = new Fragment[2];
    private TextView tabMonth;
    private TextView tabYear;

    @Override
    protected int getContentLayoutId() {
        return StationResources.layout.activity_tendency_detail;
    }

    @Override
    protected int getTitleResId() {
        return StationResources.string.tendency_title;
    }

    @Override
    protected void initViews() {
        // Without extras, the fragments are built with station code 0 and a null config.
        int stationCode = 0;
        BeanForStationConfig stationConfig = null;
        Bundle data = getIntent().getExtras();
        if (data != null) {
            stationCode = data.getInt("stationCode");
            stationConfig = data.getParcelable("stationConfig");
            // Without a stationName extra, the title set from getTitleResId stays.
            if (data.getString("stationName") != null) {
                setTitleText(data.getString("stationName"));
            }
        }
        tabMonth = findViewById(StationResources.id.tv_tab_month);
        tabYear = findViewById(StationResources.id.tv_tab_year);
        Fragment restoredMonth = getSupportFragmentManager().findFragmentByTag("tendency_month");
        Fragment restoredYear = getSupportFragmentManager().findFragmentByTag("tendency_year");
        // Both tagged fragments must be found. If either is missing, a new pair is built and
        // added.
        if (restoredMonth != null && restoredYear != null) {
            fragments[0] = restoredMonth;
            fragments[1] = restoredYear;
        } else {
            fragments[0] = MonthFragment.newInstance(stationCode, stationConfig);
            fragments[1] = YearFragment.newInstance(stationCode, stationConfig);
            getSupportFragmentManager().beginTransaction()
                    .add(StationResources.id.fl_tendency_container, fragments[0], "tendency_month")
                    .add(StationResources.id.fl_tendency_container, fragments[1], "tendency_year")
                    .hide(fragments[1])
                    .commit();
        }
        // Selection is read from the hidden state, so a restored screen marks the tab whose
        // fragment is still showing.
        tabMonth.setSelected(!fragments[0].isHidden());
        tabYear.setSelected(fragments[0].isHidden());
    }

    @Override
    protected void initListeners() {
        tabMonth.setOnClickListener(this);
        tabYear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the month tab is treated as the year tab.
        boolean month = v == tabMonth;
        tabMonth.setSelected(month);
        tabYear.setSelected(!month);
        getSupportFragmentManager().beginTransaction()
                .show(fragments[month ? 0 : 1])
                .hide(fragments[month ? 1 : 0])
                .commit();
    }
}
