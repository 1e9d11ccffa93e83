/*
 * Drives one section of a station filter menu. Each item is either the "all" row (layoutType -1)
 * or a province title, followed by a group of station tags. Selection lives in each subItem's
 * selected flag. allSelected is reset to true whenever the count of selected stations drops to
 * zero, and to false when a station is picked. Tapping a tag toggles that station, and tapping the
 * all row clears every station. Both report to the SelectionListener together with this section's
 * parentPosition.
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

public class StationMultiSelectAdapter extends RecyclerView.Adapter {

    private List<BeanForMenuMoreListItem> items = new ArrayList<>(); //layoutType == -1则为全部电站项
    /* 全选 */
    private boolean allSelected = true;
    /* 最大行数 */
    private int maxLines = 0;
    private int parentPosition; //父级列表中的位置

    public Context context;
    private LayoutInflater inflater;

    public StationMultiSelectAdapter(Context context, int parentPosition, List<BeanForMenuMoreListItem> stations, int maxLines) {
        // A null station list keeps the empty list, so the adapter shows no rows.
        if (stations != null) {
            this.items = stations;
        }
        this.context = context;
        this.parentPosition = parentPosition;
        inflater = LayoutInflater.from(context);
        // maxLines is passed unchanged to MultipleTextViewGroup.setTextViews on every bind.
        this.maxLines = maxLines;
    }

    public boolean getAllSelected() {
        return allSelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(OrderResources.Layout.layout_menu_station_item, parent, false);
        // Listeners are attached once per holder. They read holder.item at click time, so they act
        // on whatever item the holder was last bound to.
        final ItemViewHolder holder = new ItemViewHolder(context, view);

        /* 电站名称点击事件 */
        holder.textViewGroup.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int childPosition) {
                // The flag is taken from the view's state before it is toggled, so a selected tag
                // stores false and an unselected tag stores true.
                holder.item.subItems.get(childPosition).selected = !view.isSelected();

                if (view.isSelected()) {
                    view.setSelected(false);
                    ((TextView) view).setTextColor(context.getResources().getColor(OrderResources.Color.basic_text_gray));

                    // When the last station is cleared, the all row becomes selected again, and
                    // the refresh redraws it highlighted. The listener then receives selectAll
                    // true.
                    if (countSelectedStations() == 0) {
                        allSelected = true;
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onSelectionChanged(false, true, parentPosition, childPosition);
                        }
                    } else {
                        if (listener != null) {
                            listener.onSelectionChanged(false, false, parentPosition, childPosition);
                        }
                    }
                } else {
                    view.setSelected(true);
                    ((TextView) view).setTextColor(context.getResources().getColor(OrderResources.Color.basic_white));

                    // Picking the first station after the all state clears that state, and the
                    // refresh redraws the all row unhighlighted.
                    if (allSelected) {
                        allSelected = false;
                        notifyDataSetChanged();
                    }
                    if (listener != null) {
                        listener.onSelectionChanged(true, false, parentPosition, childPosition);
                    }
                }
            }
        });

        /* 全部按钮点击事件 */
        holder.textAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only acts when the all row is not already selected, so a repeated tap sends no
                // event.
                if (!view.isSelected()) {
                    view.setSelected(true);
                    // Clears every station flag, and setStationsSelected(false) also sets
                    // allSelected to true.
                    setStationsSelected(false);
                    notifyDataSetChanged();
                    if (listener != null) {
                        // This event has no tapped station, so childPosition is passed as 0.
                        listener.onSelectionChanged(true, true, parentPosition, 0);
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        BeanForMenuMoreListItem item = items.get(position);
        // A null entry returns without binding anything.
        if (item == null) {
            return;
        }

        /* title作为顶部全选和省份标题 */
        if (item.layoutType == -1) { //-1 全部listitem
            if (item.title != null && !item.title.equals("")) {
                itemViewHolder.textAll.setText(item.title);
                itemViewHolder.textAll.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.textAll.setVisibility(View.GONE);
            }
            itemViewHolder.textProvince.setVisibility(View.GONE);
            // Binding the all row recomputes allSelected from the station flags, so it is
            // highlighted only when no station is selected.
            if (countSelectedStations() == 0) {
                allSelected = true;
                itemViewHolder.textAll.setSelected(allSelected);
                itemViewHolder.textAll.setTextColor(context.getResources().getColor(OrderResources.Color.basic_white));
            } else {
                allSelected = false;
                itemViewHolder.textAll.setSelected(allSelected);
                itemViewHolder.textAll.setTextColor(context.getResources().getColor(OrderResources.Color.basic_text_gray));
            }
        } else {
            if (item.title != null && !item.title.equals("")) {
                itemViewHolder.textProvince.setText(item.title);
                itemViewHolder.textProvince.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.textProvince.setVisibility(View.GONE);
            }
            itemViewHolder.textAll.setVisibility(View.GONE);
        }

        /* 拿到每一个item的数据集合 */
        if (item.subItems == null || item.subItems.size() == 0) {
            itemViewHolder.textViewGroup.setVisibility(View.GONE);
        } else {
            itemViewHolder.textViewGroup.setVisibility(View.VISIBLE);
            // The tags are rebuilt from subItems on every bind, so their state comes from each
            // station's selected flag.
            itemViewHolder.textViewGroup.setTextViews(item.subItems, maxLines);
        }
        // item is stored last, and it is the item that the click handlers created in
        // onCreateViewHolder change.
        itemViewHolder.item = item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /* 设置选择状态 */
    public void setStationsSelected(boolean isSelected) {
        // Applies to every station in every item. It does not refresh the views, so callers must
        // notify the adapter themselves.
        for (BeanForMenuMoreListItem item : items) {
            if (item.subItems != null) {
                for (BeanForMenuMoreListItem.BeanForTextView station : item.subItems) {
                    station.selected = isSelected;
                }
            }
        }

        // Only clearing changes allSelected. Selecting every station leaves the flag as it was.
        if (!isSelected) {
            setAllSelected(true);
        }
    }

    public void setAllSelected(boolean b) {
        this.allSelected = b;
    }

    /* 统计选中的电站数量 */
    private int countSelectedStations() {
        int count = 0;

        // Walks every station on each call, and is used to decide whether the all state applies.
        for (BeanForMenuMoreListItem item : items) {
            if (item.subItems != null) {
                for (BeanForMenuMoreListItem.BeanForTextView station : item.subItems) {
                    if (station.selected) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(OrderResources.Id.text_all) TextView textAll;
        @BindView(OrderResources.Id.text_province) TextView textProvince;
        @BindView(OrderResources.Id.text_stations) MultipleTextViewGroup textViewGroup;

        public BeanForMenuMoreListItem item;

        public ItemViewHolder(Context context, View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /* 选择事件回掉 */
    private SelectionListener listener = null;

    public interface SelectionListener {
        /**
         * isSelected says whether the tapped element became selected, and selectAll says whether
         * the all state is now on. Both are true for an all-row tap, false and true when the last
         * station is cleared, and true and false when a station is picked.
         */
        void onSelectionChanged(boolean isSelected, boolean selectAll, int parentPos, int childPosition);
    }

    public void setOnStationSelectListener(SelectionListener listener) {
        this.listener = listener;
    }
}
