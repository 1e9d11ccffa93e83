/*
 * Feeds a two-level expandable list of defect types: each BeanForDefectType in the list is a group
 * row, and the entries of its list field are that group's child rows. The caller marks one pick by
 * setting selectedGroup and selectedChild. Both view methods read these on every bind: they tint
 * the matching group's name and arrow, and show the tick icon on the matching child only. Rows
 * reuse their views through holder objects kept in each view's tag.
 */
package com.lanrenor.warning.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrenor.common.net.response.BeanForDefectType;
import com.lanrenor.warning.WarningResources;

import java.util.List;

public class DefectTypeAdapter extends BaseExpandableListAdapter {

	/**
	 * Held by reference, not copied; getGroupCount answers 0 when it is null, so the list then
	 * shows no rows.
	 */
	private List<BeanForDefectType> defectTypes;
	/**
	 * Position of the picked group, or -1 for none; -1 never matches a position, so nothing is
	 * highlighted until the caller sets it, and changes show only after the rows rebind.
	 */
	public int selectedGroup = -1;
	/**
	 * Child index inside selectedGroup; a child is highlighted only when this and selectedGroup
	 * both match its positions.
	 */
	public int selectedChild = -1;
	private Context context;

	public DefectTypeAdapter(Context context, List<BeanForDefectType> defectType) {
		this.context = context;
		this.defectTypes = defectType;
	}


	@Override
	public int getGroupCount() {
		return defectTypes == null ? 0 : defectTypes.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null group entry or a null child list counts as no children; the list asks only for
		// positions below getGroupCount, so defectTypes is not null here.
		return defectTypes.get(groupPosition) == null || defectTypes.get(groupPosition).list == null ? 0 : defectTypes.get(groupPosition).list.size();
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
		GroupHolder holder;
		// ExpandableListView recycles group rows only as group rows, so the GroupHolder cast on
		// the tag holds.
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = LayoutInflater.from(context).inflate(WarningResources.layout.item_for_warning_to_defect_defect_type, null);
			holder.nameView = (TextView) convertView.findViewById(WarningResources.id.text_defect_type_name);
			holder.nameView.setVisibility(View.VISIBLE);
			holder.iconView = (ImageView) convertView.findViewById(WarningResources.id.icon_selected);
			holder.itemView = convertView;
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		//父亲节点
		if (isExpanded) {
			if (selectedGroup == groupPosition) {
				holder.iconView.setImageResource(WarningResources.drawable.standard_down_green);
			} else {
				holder.iconView.setImageResource(WarningResources.drawable.standard_down);
			}
		} else {
			holder.iconView.setImageResource(WarningResources.drawable.standard_right);
		}
		holder.nameView.setText(defectTypes.get(groupPosition) == null ? "" : defectTypes.get(groupPosition).name);
		if (selectedGroup == groupPosition) {
			holder.nameView.setTextColor(Color.parseColor("#4db98b"));
		} else {
			holder.nameView.setTextColor(Color.BLACK);
		}
		// The minimum height is in pixels and is set again on every bind.
		convertView.setMinimumHeight(80);
		return convertView;
	}


	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = LayoutInflater.from(context).inflate(WarningResources.layout.item_for_warning_to_defect_defect_type, null);
			convertView.setMinimumHeight(80);
			// Children inflate the same layout as groups but fill a different text view.
			holder.nameView = (TextView) convertView.findViewById(WarningResources.id.text_defect_type_name_child);
			holder.nameView.setVisibility(View.VISIBLE);
			holder.iconView = (ImageView) convertView.findViewById(WarningResources.id.icon_selected);
			holder.itemView = convertView;
			convertView.setTag(holder);

		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		//子节点
		holder.nameView.setText(defectTypes.get(groupPosition).list.get(childPosition).name);
		// Both positions must match: child 0 of group 1 stays plain when selectedGroup is 3, even
		// if selectedChild is 0.
		if (childPosition == selectedChild && groupPosition == selectedGroup) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.nameView.setTextColor(Color.parseColor("#4db98b"));
		} else {
			holder.iconView.setVisibility(View.GONE);
			holder.nameView.setTextColor(Color.BLACK);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class GroupHolder {
		View itemView;
		TextView nameView;
		ImageView iconView;
	}

	class ChildHolder {
		View itemView;
		TextView nameView;
		ImageView iconView;
	}
}
