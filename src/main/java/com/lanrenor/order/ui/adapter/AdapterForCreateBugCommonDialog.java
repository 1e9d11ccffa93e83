/*
 * Shows a list of groups in a RecyclerView, where each group has an optional title and a row of
 * selectable sub-item tags. setItems replaces the data and a selectedPosition, and
 * onBindViewHolder passes each group's sub-items and that position to MultipleTextViewGroup. A tap
 * on a tag first clears every sub-item's selected flag through setAllSelected. It then flips the
 * tapped flag, recolours the tapped view, and reports the group and tag index to the
 * OnItemClickListener. The holder's item field, set at bind time, links each tap back to its data.
 */
package com.lanrenor.order.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.OrderResources;

import java.util.ArrayList;
import java.util.List;

public class AdapterForCreateBugCommonDialog extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 before setItems runs; setItems stores the caller's
     * list by reference.
     */
    private List<BeanForMenuMoreListItem> items = new ArrayList<>();
    /**
     * Only setItems writes this value, and every row passes it unchanged to setTextViews.
     */
    private int selectedPosition = 0;

    public Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener = null;

    public AdapterForCreateBugCommonDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * A null list keeps the current items but still updates selectedPosition and refreshes every
     * row.
     */
    public void setItems(List<BeanForMenuMoreListItem> items, int selectedPosition) {
        if (items != null)
            this.items = items;
        this.selectedPosition = selectedPosition;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(OrderResources.Layout.layout_menu_station_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(v);
        // The listener is installed once per holder, not on each bind, so it reads holder.item at
        // tap time to find the group that is bound now.
        holder.textViewGroup.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                // Clears the flag on every sub-item in every group and requests a full refresh, so
                // the flag set on the next line is the only true one.
                setAllSelected(false);
                // The view's state is read before the view is toggled below, so a tag that is
                // selected gets false stored and an unselected tag gets true.
                holder.item.subItems.get(position).selected = !view.isSelected();

                // The view's state and text colour are changed to match the flag just stored: tags
                // that become selected turn white, and deselected tags turn grey.
                if (view.isSelected()) {
                    view.setSelected(false);
                    ((TextView) view).setTextColor(context.getResources().getColor(OrderResources.Color.basic_text_gray));
                } else {
                    view.setSelected(true);
                    ((TextView) view).setTextColor(context.getResources().getColor(OrderResources.Color.basic_white));
                }

                // The listener receives the group bound to this holder and the tag's index inside
                // item.subItems, not the adapter position.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.item, position);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        BeanForMenuMoreListItem item = items.get(position);
        // A null entry returns before any view is touched, so the holder keeps its previous texts
        // and its previous item.
        if (item == null)
            return;

        // The select-all view is hidden on every row.
        holder.textAll.setVisibility(View.GONE);
        // A null or empty title hides the province label. Any other title is shown in it.
        if (item.title == null || item.title.equals("")) {
            holder.textProvince.setVisibility(View.GONE);
        } else {
            holder.textProvince.setText(item.title);
            holder.textProvince.setVisibility(View.VISIBLE);
        }
        // A null or empty sub-item list hides the whole tag group.
        if (item.subItems == null || item.subItems.size() == 0) {
            holder.textViewGroup.setVisibility(View.GONE);
        } else {
            holder.textViewGroup.setVisibility(View.VISIBLE);
            holder.textViewGroup.setTextViews(item.subItems, selectedPosition);
        }

        // This is assigned after the views are filled, and the tag listener reads it on each tap.
        holder.item = item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设置所有子项的选中状态
     */
    public void setAllSelected(boolean selected) {
        // Groups whose subItems are null are skipped. The refresh at the end rebinds every row, so
        // all tag groups are redrawn from the updated flags.
        for (BeanForMenuMoreListItem item : items) {
            if (item.subItems != null)
                for (BeanForMenuMoreListItem.BeanForTextView bean : item.subItems)
                    bean.selected = selected;
        }

        notifyDataSetChanged();
    }



    ////////////////////////////////////////////////////   ViewHolder 类相关
    static public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(OrderResources.Id.text_all)
        public TextView textAll;               // 全选按钮
        @BindView(OrderResources.Id.text_province)
        public TextView textProvince;      // 省名
        @BindView(OrderResources.Id.text_stations)
        public MultipleTextViewGroup textViewGroup; // 站名集合

        /**
         * The group last bound to this holder. It is null until the first bind with a non-null
         * entry.
         */
        public BeanForMenuMoreListItem item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. onCreateViewHolder uses textViewGroup
            // right after construction, so this step must come first.
            ButterKnife.bind(this, itemView);
        }
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * stationIndex is the tapped tag's index within item.subItems.
         */
        void onItemClick(BeanForMenuMoreListItem item, int stationIndex);
    }
}
