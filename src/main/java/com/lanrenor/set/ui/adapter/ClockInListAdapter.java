/*
 * Recycler adapter that shows one row per clock-in history record: the user name, the clock-in
 * time with date and week under it on the left, and the clock-out time with date and week on the
 * right. ItemViewHolder is an inner class, so it reads the adapter's listener and its inherited
 * items list directly. A listener that is set makes each newly built row's look-more text visible
 * and clickable.
 */
package com.lanrenor.set.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrenor.common.util.DateUtils2;
import com.lanrenor.common.widget.recycler.BaseRecyclerAdapter;
import com.lanrenor.common.widget.recycler.BaseViewHolder;
import com.lanrenor.set.AppResourceIds;
import com.lanrenor.set.R2;
import com.lanrenor.set.net.response.BeanForClockHistory;

public class ClockInListAdapter extends BaseRecyclerAdapter<BeanForClockHistory> {
    /**
     * Checked once when each holder is built, so setListener must come before holders are created
     * for rows to get the look-more action.
     */
    private LookMoreListener listener;

    public void setListener(LookMoreListener listener) {
        this.listener = listener;
    }

    public interface LookMoreListener {
        void onLookMoreClick(int position);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, and viewType is ignored.
        return new ItemViewHolder(parent);
    }

    public class ItemViewHolder extends BaseViewHolder<BeanForClockHistory> {
        @BindView(R2.id.name_tv)
        TextView name_tv;
        @BindView(R2.id.look_more_tv)
        TextView look_more_tv;
        //左上刷卡时间
        @BindView(R2.id.left_time1_tv)
        TextView left_time1_tv;
        //左下刷卡日期
        @BindView(R2.id.left_time2_tv)
        TextView left_time2_tv;
        //右上时间
        @BindView(R2.id.right_time1_tv)
        TextView right_time1_tv;
        //右下时间
        @BindView(R2.id.right_time2_tv)
        TextView right_time2_tv;

        public ItemViewHolder(ViewGroup parent) {
            super(parent, AppResourceIds.layout.item_for_clock_in);

            // Without a listener, look_more_tv keeps whatever visibility the layout gives it and
            // has no click handler.
            if (listener != null) {
                look_more_tv.setVisibility(View.VISIBLE);
                look_more_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the holder's adapter position minus the number of entries in
                        // items, not the raw position.
                        listener.onLookMoreClick(getAdapterPosition() - items.size());
                    }
                });
            }
        }

        @Override
        public void bind(BeanForClockHistory itemBean) {
            super.bind(itemBean);
            name_tv.setText(itemBean.getUsername());
            left_time1_tv.setText(itemBean.getClockInTime());
            // Date and week are joined by one space, and an empty part becomes "". Date D and week
            // W give "D W", a missing date gives " W", and both missing give a single space.
            left_time2_tv.setText(String.format("%s %s",
                    DateUtils2.isEmptyOrNull(itemBean.getClockInDate()) ? "" : itemBean.getClockInDate(),
                    DateUtils2.isEmptyOrNull(itemBean.getClockInWeek()) ? "" : itemBean.getClockInWeek()));
            right_time1_tv.setText(itemBean.getClockOutTime());
            right_time2_tv.setText(String.format("%s %s",
                    DateUtils2.isEmptyOrNull(itemBean.getClockOutDate()) ? "" : itemBean.getClockOutDate(),
                    DateUtils2.isEmptyOrNull(itemBean.getClockOutWeek()) ? "" : itemBean.getClockOutWeek()));
        }
    }
}
