/*
 * Shows one row per inspection standard item, each with a title and a hidden nested expandable
 * list of that item's standard categories and their descriptions. The constructor splits each
 * item's data into two parallel string lists. On each bind, getView hands those lists to the row's
 * own ExpandableStandardAdapter. Tapping the row header toggles the nested list, and which rows
 * are open is kept per position in a sparse array, so the state survives view recycling.
 */
package com.lanrenor.order.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrenor.order.OrderResources;
import com.lanrenor.order.net.response.InspectionStandardItemNewBean;

import java.util.ArrayList;
import java.util.List;

public class InspectionStandardAdapter extends BaseAdapter {

    private Context context;
    private List<InspectionStandardItemNewBean.StandardItemBean> standardItems;
    /**
     * The outer index is the item position. The inner lists of this field and the next hold, at
     * matching indexes, each category name and the description shown under it.
     */
    private List<List<String>> standardItemNames;
    private List<List<String>> standardInfos;
    /**
     * Open state of each row, keyed by position rather than by the recycled view.
     */
    private SparseBooleanArray expandedPositions = new SparseBooleanArray();

    public InspectionStandardAdapter(Context context, List<InspectionStandardItemNewBean.StandardItemBean> standardItems) {
        this.context = context;
        this.standardItems = standardItems;
        standardItemNames = new ArrayList<>();
        standardInfos = new ArrayList<>();
        buildStandardLists(standardItems);
    }

    /**
     * Runs once from the constructor, and a null input leaves both lists empty. For an item whose
     * data holds categories A and B with descriptions a and b, it adds [A, B] to the names list
     * and [a, b] to the infos list at that item's index.
     */
    private void buildStandardLists(    List<InspectionStandardItemNewBean.StandardItemBean> standardItems){
        if(standardItems==null){
            return;
        }
        for(int i =0 ; i < standardItems.size() ; i++){
            List<InspectionStandardItemNewBean.StandardItemBean.StandardData> standardData = standardItems.get(i).standardData;
            //标准类目和标准信息list
            List<String> standardItemNameList = new ArrayList<>();
            List<String> standardInfoList = new ArrayList<>();
            for(int j = 0 ; j < standardData.size() ;j++){
                //标准类目
                standardItemNameList.add(standardData.get(j).standardItem);
                //标准信息
                standardInfoList.add(standardData.get(j).standardInfo);
            }
            //类目List
            standardItemNames.add(standardItemNameList);
            //信息List
            standardInfos.add(standardInfoList);
        }

    }

    @Override
    public int getCount() {
        return standardItems.size();
    }

    @Override
    public Object getItem(int i) {
        return standardItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final InspectionItemViewHolder holder;
        if (convertView == null) {
            holder = new InspectionItemViewHolder();
            // The nested list and its adapter are created once per inflated row; after that they
            // are only refilled with new lists on each bind.
            convertView = View.inflate(context, OrderResources.Layout.item_inspection_standard, null);
            holder.titleText = (TextView) convertView.findViewById(OrderResources.Id.tv_inspection_type_name);//标准标题
            holder.expandList = (ExpandableListView) convertView.findViewById(OrderResources.Id.expand_list);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(OrderResources.Id.rl_inspection_item);
            holder.expandList.setGroupIndicator(null); //去除默认箭头
            holder.expandAdapter = new ExpandableStandardAdapter(context);//标准item可展开标准,有标准标题组
            holder.expandList.setGroupIndicator(null); //去除默认箭头
            holder.expandList.setAdapter(holder.expandAdapter);
            convertView.setTag(holder);
        } else {
            holder = (InspectionItemViewHolder) convertView.getTag();
        }
        holder.titleText.setText(standardItems.get(position).standardTitle);
        // Hands this position's names and descriptions to the reused nested adapter and notifies
        // it, so a recycled row does not show the previous item's entries.
        if (holder.expandAdapter != null) {
            holder.expandAdapter.setGroupNames(standardItemNames.get(position));
            holder.expandAdapter.setChildNames(standardInfos.get(position));
            holder.expandAdapter.notifyDataSetChanged();
        }
        // Restores the open state from the position map, which returns false for positions never
        // toggled. Without this, the holder flag would carry over the state of whatever row last
        // used this view.
        holder.expanded = expandedPositions.get(position);
        holder.expandList.setVisibility(holder.expanded ? View.VISIBLE : View.GONE);

        //下拉按钮，标准item布局显示隐藏
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.expanded) {
                    holder.expandList.setVisibility(View.VISIBLE);
                    holder.expanded = true;
                    expandedPositions.put(position, true);
                } else {
                    holder.expandList.setVisibility(View.GONE);
                    holder.expanded = false;
                    expandedPositions.put(position, false);
                }
            }
        });
        return convertView;
    }

    private class InspectionItemViewHolder {
        TextView titleText;
        ExpandableListView expandList;
        ExpandableStandardAdapter expandAdapter;
        RelativeLayout itemLayout;
        boolean expanded = false;
    }
}
