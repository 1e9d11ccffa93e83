/*
 * Supplies the station list's footer row: createView inflates one fixed layout and bindView does
 * nothing, so every bind shows the same content.
 */
package com.lanrenor.station.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrenor.common.widget.recycler.BaseRecyclerAdapter;
import com.lanrenor.station.StationResources;

/**
 * 电站列表添加的footerView
 */

public class StationFooterProvider implements BaseRecyclerAdapter.FooterProvider {

    @Override
    public View createView(ViewGroup parent) {
        // With a null root, the parent's layout parameters are not applied to the inflated view.
        return LayoutInflater.from(parent.getContext()).
                inflate(StationResources.LayoutRes2.station_footerview_layout, null);
    }

    @Override
    public void bindView(View footerView) {

    }
}
