/*
 * Shows a RecyclerView menu whose rows are either an "all" row or a province row, each followed by
 * a grid of selectable station tags. Selection lives in the subItems' selected flags, while
 * allSelected records that no tag is picked, meaning the "all" button is active. Tag and "all"
 * clicks update those flags, refresh the list when the "all" state changes, and report to the
 * registered listener; binding then re-derives allSelected by counting selected tags. Each holder
 * keeps the item it was last bound to, so tag clicks can reach the data.
 */
package com.lanrenor.station.ui.adapter;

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
import com.lanrenor.station.R2;
import com.lanrenor.station.StationResources;

import java.util.ArrayList;
import java.util.List;

public class AdapterForMenuMoreList extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Own copy of the caller's list; later additions or removals in the caller's list do not show
     * here.
     */
    private List<BeanForMenuMoreListItem> items = new ArrayList<>();
    public Context context;
    /**
     * Not used for display; only echoed back to the listener so it can tell menus apart.
     */
    private int listType;
    /**
     * True when no station tag is selected; starts true, matching an "all" button that is active
     * before any pick.
     */
    private boolean allSelected = true;
    /**
     * Column count handed to MultipleTextViewGroup.setTextViews when laying out a row's tags.
     */
    private int columnCount = 0;
    private OnMenuItemSelectedListener listener = null;

    public AdapterForMenuMoreList(Context context, int type, List<BeanForMenuMoreListItem> items, int column) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.context = context;
        this.listType = type;
        this.inflater = LayoutInflater.from(context);
        this.columnCount = column;
    }

    public boolean getAllSelected() {
        return this.allSelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(StationResources.layout.layout_menu_station_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(context, view);
        // The listener is attached once per holder, not per bind, so it reads holder.item to reach
        // whichever row the holder currently shows.
        holder.textViewGroup.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int position) {
                // The data flag is set to the opposite of the view's state before the view is
                // toggled; position indexes the same subItems list that was passed to
                // setTextViews.
                holder.item.subItems.get(position).selected = !v.isSelected();
                if (v.isSelected()) {//选中 ——》 未选中
                    v.setSelected(false);
                    ((TextView) v).setTextColor(context.getResources().getColor(StationResources.color.basic_text_gray));
                    // Example: with one tag selected, deselecting it makes the count 0, so the
                    // list is redrawn with "all" active and the listener gets (false, true).
                    if (countSelected() == 0) {
                        allSelected = true;
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onMenuItemSelected(false, true, listType, position);
                        }
                    }else {
                        if (listener != null) {
                            listener.onMenuItemSelected(false, false, listType, position);
                        }
                    }
                } else {//未选中 ——》 选中
                    v.setSelected(true);
                    ((TextView) v).setTextColor(context.getResources().getColor(StationResources.color.basic_white));
                    // Refresh only on the first pick after "all" was active, so the "all" button
                    // is redrawn gray; later picks just notify.
                    if (allSelected) {
                        allSelected = false;
                        notifyDataSetChanged();
                    }
                    if (listener != null) {
                        listener.onMenuItemSelected(true, false, listType, position);
                    }
                }
            }
        });
        //全部按钮的监听
        holder.textAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking an already active "all" does nothing, so the listener is not told
                // again.
                if (v.isSelected()) {//已经为选中状态 ——》 return
                    return;
                } else {            //选中按钮 ——》 更新数据源 ——》 刷新列表
                    v.setSelected(true);
                    // Clears every tag flag and sets allSelected true; the refresh then repaints
                    // tags and the "all" button from that data.
                    setItemsSelected(false);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onMenuItemSelected(true, true, listType, 0);
                    }

                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final BeanForMenuMoreListItem item = items.get(i);
        if (item == null) {
            return;
        }
        if (item.layoutType == -1) {//全部样式
            if (item.title == null || item.title.equals("")) {//没有title
                itemViewHolder.textAll.setVisibility(View.GONE);
            } else {//有title
                itemViewHolder.textAll.setText(item.title);
                itemViewHolder.textAll.setVisibility(View.VISIBLE);
            }
            itemViewHolder.textProvince.setVisibility(View.GONE);
            //判断是否全部选中
            if (countSelected() == 0) {
                // Binding recomputes allSelected from the flags, so the field follows the data
                // even if setAllSelected changed it elsewhere.
                allSelected = true;
                itemViewHolder.textAll.setSelected(allSelected);
                itemViewHolder.textAll.setTextColor(context.getResources().getColor(StationResources.color.basic_white));
            } else {
                allSelected = false;
                itemViewHolder.textAll.setSelected(allSelected);
                itemViewHolder.textAll.setTextColor(context.getResources().getColor(StationResources.color.basic_text_gray));
            }
        } else {//省样式
            if (item.title == null || item.title.equals("")) {//没有title
                itemViewHolder.textProvince.setVisibility(View.GONE);
            } else {//有title
                itemViewHolder.textProvince.setText(item.title);
                itemViewHolder.textProvince.setVisibility(View.VISIBLE);
            }
            itemViewHolder.textAll.setVisibility(View.GONE);
        }
        //电站列表
        if (item.subItems == null || item.subItems.size() == 0) {//没有电站数据

            // Rows with no stations hide the tag group; otherwise the group is rebuilt from
            // subItems on each bind.
            itemViewHolder.textViewGroup.setVisibility(View.GONE);
        } else {
            itemViewHolder.textViewGroup.setVisibility(View.VISIBLE);
            itemViewHolder.textViewGroup.setTextViews(item.subItems, columnCount);
        }
        // Stored so tag clicks act on the item this recycled holder now shows.
        itemViewHolder.item = item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    //遍历Items, 设置所有text的选中状态
    public void setItemsSelected(boolean select) {
        for (BeanForMenuMoreListItem item : items) {
            if (item.subItems != null) {
                for (BeanForMenuMoreListItem.BeanForTextView view : item.subItems) {
                    view.selected = select;
                }
            }
        }
        // Selecting every tag leaves allSelected unchanged; only clearing them resets it to true.
        if (!select) {
            setAllSelected(true);
        }
    }


    public void setAllSelected(boolean select) {
        this.allSelected = select;
    }

    /**
     * Counts selected tags across every row, skipping rows without subItems; callers only compare
     * the result with zero.
     */
    private int countSelected() {
        int count = 0;
        for (BeanForMenuMoreListItem item : items) {
            if (item.subItems != null) {
                for (BeanForMenuMoreListItem.BeanForTextView view : item.subItems) {
                    if (view.selected) {
                        count++;
                    }
                }
            }
        }
        return count;
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.text_all)
        public TextView textAll;
        @BindView(R2.id.text_province)
        public TextView textProvince;
        @BindView(R2.id.text_stations)
        public MultipleTextViewGroup textViewGroup;
        /**
         * Set by onBindViewHolder; null until the first bind.
         */
        public BeanForMenuMoreListItem item;

        public ItemViewHolder(Context context, View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the generated binding class.
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * A null listener is allowed; every callback site checks it before calling.
     */
    public void setListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    //回调接口
    public interface OnMenuItemSelectedListener {
        //param1 : 是否选中-false:没有menu按钮被选中 true:有menu按钮被选中
        //param2 : 全部按钮是否被选中-false:没有选中 true:选中
        //param3 : listType
        //param4 : position 被点击的按钮位置
        public void onMenuItemSelected(boolean isSelected, boolean isAllSelected, int listType, int position);
    }
}
