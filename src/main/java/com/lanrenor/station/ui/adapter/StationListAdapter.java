package com.lanrenor.station.ui.adapter;

import android.view.ViewGroup;

import com.lanrenor.common.widget.recycler.BaseRecyclerAdapter;
import com.lanrenor.common.widget.recycler.BaseViewHolder;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.lanrenor.station.net.response.StationMyItemListBean;

/**
 * Each row holder gets the config current at creation time, so rows created before setConfig hold
 * the older value.
 */
public class StationListAdapter extends BaseRecyclerAdapter<StationMyItemListBean> {

    private BeanForStationConfig config;

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, final int viewType) {
        return new StationItemViewHolder(parent,config);
    }


    public void setConfig(BeanForStationConfig config) {
        this.config = config;
        // A full refresh follows so the list redraws with the new config.
        notifyDataSetChanged();
    }

}
