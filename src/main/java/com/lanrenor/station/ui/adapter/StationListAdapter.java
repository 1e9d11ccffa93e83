package com.lanrenor.station.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanrenor.common.widget.recycler.BaseRecyclerAdapter;
import com.lanrenor.common.widget.recycler.BaseViewHolder;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.lanrenor.station.net.response.StationMyItemListBean;

/**
 * Each row holder is handed the adapter's current config whenever it binds, so rows created before
 * setConfig show the new value once they bind again.
 */
public class StationListAdapter extends BaseRecyclerAdapter<StationMyItemListBean> {

    private BeanForStationConfig config;

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, final int viewType) {
        return new StationItemViewHolder(parent,config);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StationItemViewHolder) {
            ((StationItemViewHolder) holder).config = config;
        }
        super.onBindViewHolder(holder, position);
    }


    public void setConfig(BeanForStationConfig config) {
        this.config = config;
        // A full refresh follows so the list redraws with the new config.
        notifyDataSetChanged();
    }

}
