/*
 * Lists filter rows for a pop-up menu. Each row has either an all option or a heading, plus a grid
 * of selectable tags. Selection lives in the tags' selected flags, and countSelected sums them.
 * allSelected tracks whether nothing is picked: picking a tag clears it, unpicking the last tag
 * restores it, and tapping all clears every tag. Each change calls the optional listener with the
 * direction, whether all was involved, the menu type given at construction and the tag position.
 */
package com.lanrenor.warning.ui.adapter;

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
import com.lanrenor.warning.WarningResources;

import java.util.ArrayList;
import java.util.List;

public class AdapterForMenuMoreList extends RecyclerView.Adapter {

    /**
     * Meant to be true while no tag is selected; binding the all row recomputes it from
     * countSelected, so a value set through setAllChecked only lasts until that rebind.
     */
    private boolean allSelected = true;
    /**
     * The constructor and setData copy the given elements into this list, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<BeanForMenuMoreListItem> items = new ArrayList<>();
    /**
     * 每一列的数量
     */
    private int columnCount = 0;
    public Context context;
    private OnSelectionChangeListener itemSelectionListener = null;
    private LayoutInflater inflater;
    private int menuType;


    /**
     * A null items list gives an empty adapter; columns is handed to each tag group when rows are
     * bound.
     */
    public AdapterForMenuMoreList(Context context, int menuType, List<BeanForMenuMoreListItem> items, int columns) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.context = context;
        this.menuType = menuType;
        this.inflater = LayoutInflater.from(context);
        this.columnCount = columns;
    }

    public boolean isAllChecked() {
        return this.allSelected;
    }

    /**
     * Unlike the constructor, this needs a non-null list, because addAll throws on null.
     */
    public void setData(List<BeanForMenuMoreListItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(WarningResources.layout.layout_menu_station_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(context, view);
        // Set once per holder, it reads holder.item at click time, so it acts on whichever row the
        // holder is bound to then. The new flag is the opposite of the view's current state, and
        // the view is repainted by hand. The whole list is rebound only when the all state flips.
        holder.textViewGroup.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {

            @Override
            public void onTagClick(View view, int position) {
                holder.item.subItems.get(position).selected = !view.isSelected();
                if (view.isSelected()) {
                    view.setSelected(false);
                    ((TextView) view).setTextColor(context.getResources().getColor(WarningResources.color.basic_text_gray));
                    // Unpicking the only selected tag makes the count 0, so all turns back on and
                    // the rebind highlights the all row.
                    if (countSelected() == 0) {
                        allSelected = true;
                        notifyDataSetChanged();
                        if (itemSelectionListener != null) {
                            itemSelectionListener.onSelectionChanged(false, true, menuType, position);
                        }
                    } else {
                        if (itemSelectionListener != null) {
                            itemSelectionListener.onSelectionChanged(false, false, menuType, position);
                        }
                    }
                } else {
                    view.setSelected(true);
                    ((TextView) view).setTextColor(context.getResources().getColor(WarningResources.color.basic_white));
                    // Only the first pick after all triggers a rebind, to grey out the all row;
                    // later picks leave the list alone.
                    if (allSelected == true) {
                        allSelected = false;
                        notifyDataSetChanged();
                    }
                    if (itemSelectionListener != null) {
                        itemSelectionListener.onSelectionChanged(true, false, menuType, position);
                    }
                }
            }
        });
        holder.textAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 点击“全部”，选中全部并刷新所有Tag
                if (!view.isSelected()) {
                    view.setSelected(true);
                    setItemsChecked(false);
                    notifyDataSetChanged();
                    if (itemSelectionListener != null) {
                        itemSelectionListener.onSelectionChanged(true, true, menuType, 0);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        BeanForMenuMoreListItem item = items.get(position);
        if (item == null) {
            return;
        }

        if (item.layoutType == -1) {//说明这是“全部”
            if (item.title != null && !item.title.equals("")) {
                itemHolder.textAll.setText(item.title);
                itemHolder.textAll.setVisibility(View.VISIBLE);
            } else {
                itemHolder.textAll.setVisibility(View.GONE);
            }
            itemHolder.textProvince.setVisibility(View.GONE);

            // allSelected is taken from the tag flags here, so the all row matches the flags as
            // they are at bind time.
            if (countSelected() == 0) {
                allSelected = true;
                itemHolder.textAll.setSelected(allSelected);
                itemHolder.textAll.setTextColor(context.getResources().getColor(WarningResources.color.basic_white));
            } else {
                allSelected = false;
                itemHolder.textAll.setSelected(allSelected);
                itemHolder.textAll.setTextColor(context.getResources().getColor(WarningResources.color.basic_text_gray));
            }
        } else {
            // 省份行
            if (item.title != null && !item.title.equals("")) {
                itemHolder.textProvince.setText(item.title);
                itemHolder.textProvince.setVisibility(View.VISIBLE);
            } else {
                itemHolder.textProvince.setVisibility(View.GONE);
            }

            itemHolder.textAll.setVisibility(View.GONE);
        }

        // A row without tags hides the group rather than handing it an empty list.
        if (item.subItems == null || item.subItems.size() == 0) {
            itemHolder.textViewGroup.setVisibility(View.GONE);
        } else {
            itemHolder.textViewGroup.setVisibility(View.VISIBLE);
            itemHolder.textViewGroup.setTextViews(item.subItems, columnCount);
        }
        // Stored after binding, so the tag listener of this holder flips flags in this row's item.
        itemHolder.item = item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * false also turns all back on; true sets every flag but leaves allSelected alone. Neither
     * call refreshes the list.
     */
    public void setItemsChecked(boolean select) {
        for (BeanForMenuMoreListItem item : items) {
            if (item.subItems != null) {
                for (BeanForMenuMoreListItem.BeanForTextView selectable : item.subItems) {
                    selectable.selected = select;
                }
            }
        }
        if (!select) {
            setAllChecked(true);
        }
    }

    public void setAllChecked(boolean allSelected) {
        this.allSelected = allSelected;
    }

    /**
     * Counts selected tags across all rows, e.g. two rows with flags true, false and true give 2.
     */
    private int countSelected() {
        int selected = 0;
        for (BeanForMenuMoreListItem item : items) {
            if (item.subItems != null) {
                for (BeanForMenuMoreListItem.BeanForTextView selectable : item.subItems) {
                    if (selectable.selected) {
                        ++selected;
                    }
                }
            }
        }

        return selected;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener itemSelectionListener) {
        this.itemSelectionListener = itemSelectionListener;
    }

    /**
     * Binds its views through ButterKnife in the constructor; item is the row last bound to this
     * holder.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * 全部
         */
        @BindView(WarningResources.id.text_all)
        public TextView textAll;

        /**
         * 层级-州、省份等
         */
        @BindView(WarningResources.id.text_province)
        public TextView textProvince;

        @BindView(WarningResources.id.text_stations)
        public MultipleTextViewGroup textViewGroup;

        public BeanForMenuMoreListItem item;

        public ItemViewHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSelectionChangeListener {

        /**
         * @param selected       是否已选择 false表示取消选择
         * @param selectAll      是否从“全部”按钮改变
         * @param menuType       类型
         * @param selectPosition 选择项的位置
         */
        void onSelectionChanged(boolean selected, boolean selectAll, int menuType, int selectPosition);
    }


}
