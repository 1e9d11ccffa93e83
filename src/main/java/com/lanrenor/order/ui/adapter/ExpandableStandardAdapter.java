/*
 * Feeds a two-level expandable list from two parallel string lists. Each entry of the group list
 * becomes a header row, and the entry at the same index of the child list becomes that header's
 * single child row. Both lists are set by the caller before the list view asks for rows. The
 * header arrow swaps between a down and a right image as the group opens and closes. Rows are read
 * straight from the lists by position, so the item accessors return null and ids are the
 * positions.
 */
package com.lanrenor.order.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrenor.order.OrderResources;

import java.util.List;

/**
 * @Description:检查标准可扩展适配器
 */
public class ExpandableStandardAdapter extends BaseExpandableListAdapter {

    private List<String> groupNames;
    private List<String> childNames;
    private Context context;


    public ExpandableStandardAdapter(Context context) {
        this.context = context;
    }

    public void setGroupNames(List<String> groupNames) {
        this.groupNames = groupNames;
    }

    public void setChildNames(List<String> childNames) {
        this.childNames = childNames;
    }

    @Override
    public int getGroupCount() {
        // A null group list means no rows, so the list view draws nothing until setGroupNames has
        // been called.
        return groupNames == null ? 0 : groupNames.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has at most one child: the childNames entry at the group's index, or none
        // when that entry is null. This reads childNames with no check on the list itself, so
        // setChildNames has to be called along with setGroupNames.
        return childNames.get(groupPosition) == null ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, which hasStableIds below declares stable.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 用于自定义组布局
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        // A recycled row carries its holder in its tag, so findViewById runs only when a row is
        // first inflated.
        GroupViewHolder holder = null;
        if(convertView == null){
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(OrderResources.Layout.expandlist_group, null);
            holder.groupName = (TextView) convertView.findViewById(OrderResources.Id.tv_group_name);
            holder.arrowImage = (ImageView) convertView.findViewById(OrderResources.Id.iv_arrow);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow is set on every bind, not only at inflation, because a recycled header may
        // have belonged to a group in the other state.
        if(isExpand){
            holder.arrowImage.setBackgroundResource(OrderResources.Drawable2.standard_down);
        }else{
            holder.arrowImage.setBackgroundResource(OrderResources.Drawable2.standard_right);
        }
        holder.groupName.setText(groupNames.get(groupPosition));
        return convertView;
    }

    class GroupViewHolder {
        TextView groupName;
        ImageView arrowImage;
    }

    /**
     * 用于自定义子组布局
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildViewHolder holder = null;
        if(convertView == null){
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(OrderResources.Layout.expandlist_item,null);
            holder.childName = (TextView) convertView.findViewById(OrderResources.Id.tv_child_name);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Looks up by groupPosition and ignores childPosition, since getChildrenCount gives each
        // group at most one child.
        holder.childName.setText(childNames.get(groupPosition));
        return convertView;
    }

    class ChildViewHolder {
        TextView childName;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
