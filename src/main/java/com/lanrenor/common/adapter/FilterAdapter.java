/*
 * Lists filter groups in a RecyclerView: a row with layoutType -1 shows an "all" option, other
 * rows show a title, and each row can show a grid of tag views built from its sub-items. Tapping a
 * tag flips that sub-item's selected flag and the view's state, while tapping the "all" option
 * clears every sub-item. The allSelected flag mirrors whether no sub-item is selected; clicks set
 * it, and binding a -1 row recomputes it. Each click that changes the selection is reported to the
 * optional listener, getSelectedValues reads the picks, and commitSelection stores them in
 * enabled.
 */
package com.lanrenor.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrenor.common.R;
import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem.BeanForTextView;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {

    /**
     * True while no sub-item is selected, which makes the "all" row draw as selected.
     */
    private boolean allSelected = true;
    private List<BeanForMenuMoreListItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    public Context context;
    private int menuType;
    private int columnCount = 0;
    private FilterAdapterListener listener = null;


    public FilterAdapter(Context context, int menuType, List<BeanForMenuMoreListItem> items, int columnCount) {
        if (items != null) {
            // The list is copied, but the item objects are shared, so selection flags set here
            // show up in the caller's items too.
            this.items.addAll(items);
        }
        this.context = context;
        this.menuType = menuType;
        inflater = LayoutInflater.from(context);

        this.columnCount = columnCount;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void setItems(List<BeanForMenuMoreListItem> items) {
        this.items.clear();
        // Unlike the constructor, this does not accept null, since addAll(null) throws
        // NullPointerException.
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_menu_station_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        // The listener is set once per holder and reads holder.item, which onBindViewHolder
        // updates, so clicks act on whatever row the holder currently shows; position indexes that
        // row's subItems.
        holder.stationsGroup.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                // The new flag is the opposite of the view's state before this click; the view
                // itself is toggled just below.
                holder.item.subItems.get(position).selected = !view.isSelected();
                if (view.isSelected()) {

                    view.setSelected(false);
                    ((TextView) view).setTextColor(context.getResources().getColor(R.color.basic_text_gray
                    ));

                    // Removing the last pick returns to "all" mode and rebinds so the "all" row is
                    // redrawn as selected; the listener gets hasSelect false and selectAll true.
                    if (countSelected() == 0) {

                        allSelected = true;
                        notifyDataSetChanged();

                        if(listener != null){
                            listener.onSelectionChanged(false, true, menuType, position);
                        }
                    } else {
                        if(listener != null){
                            listener.onSelectionChanged(false, false, menuType, position);
                        }
                    }
                } else {

                    view.setSelected(true);
                    ((TextView) view).setTextColor(context.getResources().getColor(R.color.basic_white));

                    // The first pick leaves "all" mode and rebinds so the "all" row turns gray.
                    if (allSelected) {

                        allSelected = false;
                        notifyDataSetChanged();

                    }
                    if(listener != null){
                        listener.onSelectionChanged(true, false, menuType, position);
                    }
                }
            }
        });

        holder.allText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on an already selected "all" option does nothing; otherwise every sub-item
                // is cleared and the listener gets position 0.
                if (!v.isSelected()) {
                    v.setSelected(true);
                    selectAllItems(false);
                    notifyDataSetChanged();

                    if(listener != null){
                        listener.onSelectionChanged(true, true, menuType, 0);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        BeanForMenuMoreListItem item = items.get(position);
        if (item == null) {
            return;
        }

        if (item.layoutType == -1) {

            //处理不限那一栏
            if (item.title == null || item.title.equals("")) {
                itemViewHolder.allText.setVisibility(View.GONE);
            } else {

                itemViewHolder.allText.setText(item.title);
                itemViewHolder.allText.setVisibility(View.VISIBLE);
            }
            itemViewHolder.provinceText.setVisibility(View.GONE);

            // Binding recomputes allSelected from the sub-items, so the flag follows the data even
            // after calls from outside the adapter.
            if (countSelected() == 0) {

                itemViewHolder.allText.setTextColor(context.getResources().getColor(R.color.basic_white));
                allSelected = true;
            } else {

                itemViewHolder.allText.setTextColor(context.getResources().getColor(R.color.basic_text_gray));
                allSelected = false;
            }

            itemViewHolder.allText.setSelected(allSelected);
        } else {
//            处理区域
            if (item.title == null || item.title.equals("")) {
                itemViewHolder.provinceText.setVisibility(View.GONE);
            } else {

                itemViewHolder.provinceText.setText(item.title);
                itemViewHolder.provinceText.setVisibility(View.VISIBLE);
            }
            itemViewHolder.allText.setVisibility(View.GONE);
        }

        if (item.subItems == null || item.subItems.size() == 0) {
            itemViewHolder.stationsGroup.setVisibility(View.GONE);
        } else {

            itemViewHolder.stationsGroup.setVisibility(View.VISIBLE);
            itemViewHolder.stationsGroup.setTextViews(item.subItems, columnCount);
        }

        // Stored last so the tag click handler set up in onCreateViewHolder works on this item.
        itemViewHolder.item = item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only clearing (false) also sets allSelected; selecting every sub-item leaves the flag as it
     * was.
     */
    public void selectAllItems(boolean selected) {
        for (BeanForMenuMoreListItem item : items) {
            if (item.subItems != null) {
                for (BeanForTextView v : item.subItems) {
                    v.selected = selected;
                }
            }
        }
        if (!selected) {
            setAllSelected(true);
        }
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }


    /**
     * Walks every sub-item of every group, so each tag click costs time in proportion to the total
     * number of tags.
     */
    private int countSelected() {
        int count = 0;
        for (BeanForMenuMoreListItem item : items) {
            if (item.subItems != null) {
                for (BeanForTextView v : item.subItems) {
                    if (v.selected) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Joins the keys of selected sub-items with commas in list order; for example, keys 3 and 7
     * give "3,7", and no selection gives an empty string.
     */
    public String getSelectedValues() {
        String result = "";
        StringBuilder builder = new StringBuilder();
        for (BeanForMenuMoreListItem item : items) {
            if (item.subItems != null) {
                for (BeanForTextView v : item.subItems) {
                    if (v.selected) {
                        builder.append(v.key + ",");
                    }
                }
            }
        }
        String str = builder.toString();
        // The trailing comma is only present when at least one key was appended.
        if (str.endsWith(",")) {
            result = builder.substring(0, builder.length() - 1);
        }

        return result;
    }

    /**
     * Copies selected into enabled for every sub-item, keeping the current picks as the committed
     * state.
     */
    public void commitSelection() {
        for (BeanForMenuMoreListItem item : items) {
            if (item.subItems != null) {
                for (BeanForTextView v : item.subItems) {
                    v.enabled = v.selected;
                }
            }
        }
    }

    public void setOnSelectListener(FilterAdapterListener listener) {
        this.listener = listener;
    }

    public static interface FilterAdapterListener {

        /**
         * hasSelect is true when a tag was just selected or the "all" option tapped; selectAll is
         * true when the selection is now empty; p is the tag index within its row, or 0 from the
         * "all" option.
         */
        void onSelectionChanged(boolean hasSelect, boolean selectAll, int menuType, int p);
    }

    static public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView allText;
        TextView provinceText;
        MultipleTextViewGroup stationsGroup;
        BeanForMenuMoreListItem item;

        ItemViewHolder(View itemView) {
            super(itemView);

            allText = (TextView) itemView.findViewById(R.id.text_all);
            provinceText = (TextView) itemView.findViewById(R.id.text_province);
            stationsGroup = (MultipleTextViewGroup) itemView.findViewById(R.id.text_stations);
        }

    }
}
