/*
 * Shows defect types as a two-level expandable list: groups are BeanForDefectType entries and
 * children are the entries in each one's list. The caller records the chosen item by writing the
 * public selectedGroup and selectedChild fields and refreshing the adapter. Nothing in this class
 * changes those fields. getGroupView reads them to color the selected group's name and to pick its
 * arrow icon. getChildView reads them to show the check icon and color on the one selected child.
 */
package com.lanrenor.order.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrenor.common.net.response.BeanForDefectType;
import com.lanrenor.order.OrderResources;

import java.util.List;

public class DefectTypeAdapter extends BaseExpandableListAdapter {

    /* 设缺陷类型列表 */
    private List<BeanForDefectType> defectTypes;
    /**
     * Index of the selected group, or -1 for none.
     */
    public int selectedGroup = -1;
    /**
     * Index of the selected child within selectedGroup, or -1 for none. A child counts as selected
     * only when both indices match.
     */
    public int selectedChild = -1;
    private Context context;

    public DefectTypeAdapter(Context context, List<BeanForDefectType> defectTypes) {
        this.context = context;
        this.defectTypes = defectTypes;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the other methods are not asked for any position.
        return defectTypes == null ? 0 : defectTypes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group entry, or a group with a null child list, reports no children, so
        // getChildView is never asked for its rows.
        if (defectTypes.get(groupPosition) == null || defectTypes.get(groupPosition).list == null) {
            return 0;
        }
        return defectTypes.get(groupPosition).list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Both item getters return null, so every view is built straight from defectTypes by
        // position.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final DefectGroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new DefectGroupViewHolder();
            // Groups and children inflate the same layout. A group shows text_defect_type_name,
            // while a child shows text_defect_type_name_child.
            convertView = LayoutInflater.from(context).inflate(OrderResources.Layout.item_for_warning_to_defect_defect_type,
                    null);
            viewHolder.nameText = (TextView) convertView.findViewById(OrderResources.Id.text_defect_type_name);
            viewHolder.nameText.setVisibility(View.VISIBLE);
            viewHolder.selectedIcon = (ImageView) convertView.findViewById(OrderResources.Id.icon_selected);
            viewHolder.rootView = convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DefectGroupViewHolder) convertView.getTag();
        }

        /* isExpanded顾名思义判断是否展开,和getChildrenCount方法里返回长度型用已展开和没展开完全是两个东西 */
        if (isExpanded) {
            // An expanded group shows a down arrow, using the highlighted variant only for the
            // selected group. A collapsed group always shows the right arrow, even when selected.
            if (selectedGroup == groupPosition) {
                viewHolder.selectedIcon.setImageResource(OrderResources.Drawable2.standard_down_green);
            } else {
                viewHolder.selectedIcon.setImageResource(OrderResources.Drawable2.standard_down);
            }
        } else {
            viewHolder.selectedIcon.setImageResource(OrderResources.Drawable2.standard_right);
        }
        // A null group entry shows an empty name instead of throwing.
        viewHolder.nameText.setText(defectTypes.get(groupPosition) == null ? "" : defectTypes.get(groupPosition).name);

        if (selectedGroup == groupPosition) {
            // The selected group's name uses the same highlight color as the selected child's
            // name.
            viewHolder.nameText.setTextColor(Color.parseColor("#4db98b"));
        } else {
            viewHolder.nameText.setTextColor(Color.BLACK);
        }

        // The minimum height is in pixels. Groups set it on every bind, while children set it once
        // when their row is inflated.
        convertView.setMinimumHeight(80);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final DefectChildViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new DefectChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(OrderResources.Layout.item_for_warning_to_defect_defect_type, null);
            convertView.setMinimumHeight(80);
            viewHolder.nameText = (TextView) convertView.findViewById(OrderResources.Id.text_defect_type_name_child);
            viewHolder.nameText.setVisibility(View.VISIBLE);
            viewHolder.selectedIcon = (ImageView) convertView.findViewById(OrderResources.Id.icon_selected);
            viewHolder.rootView = convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DefectChildViewHolder) convertView.getTag();
        }
        // This assumes the group and its list are non-null, which getChildrenCount ensures by
        // reporting zero children otherwise.
        viewHolder.nameText.setText(defectTypes.get(groupPosition).list.get(childPosition).name);

        // Both indices are checked, so the same childPosition in another group stays unmarked. For
        // example, with selectedGroup 1 and selectedChild 2, only child 2 of group 1 is marked.
        if (childPosition == selectedChild && groupPosition == selectedGroup) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            viewHolder.nameText.setTextColor(Color.parseColor("#4db98b"));
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
            viewHolder.nameText.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class DefectGroupViewHolder {
        View rootView;
        TextView nameText;
        ImageView selectedIcon;
    }

    class DefectChildViewHolder {
        View rootView;
        TextView nameText;
        ImageView selectedIcon;
    }
}
