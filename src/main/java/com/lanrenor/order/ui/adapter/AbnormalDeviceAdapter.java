/*
 * Shows abnormal devices as checkbox rows in a list, and keeps selection in two places. Each
 * bean's isSelect flag drives the checkbox when a row is drawn. The selectedIds list holds each
 * chosen abnormalId parsed as a long, and callers read it through getSelectedIds. A row tap flips
 * both places and redraws the list. The adapter stores the list it is given, so isSelect changes
 * are written onto those same beans.
 */
package com.lanrenor.order.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrenor.order.OrderResources;
import com.lanrenor.order.net.response.ExecuteInspectionBean;

import java.util.ArrayList;
import java.util.List;

public class AbnormalDeviceAdapter extends BaseAdapter {
    /* 异常设备列表 */
    private List<ExecuteInspectionBean.AbnormalData> deviceList;
    private Context context;
    /**
     * Filled and emptied only by row taps, so it starts empty whatever isSelect values the beans
     * arrive with.
     */
    private List<Long> selectedIds = new ArrayList<>();

    public AbnormalDeviceAdapter(Context context, List<ExecuteInspectionBean.AbnormalData> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the row position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AbnormalDeviceViewHolder viewHolder;
        // A recycled row reuses the holder stored in its tag, so the views are looked up only once
        // per inflated row.
        if (convertView == null) {
            viewHolder = new AbnormalDeviceViewHolder();
            convertView = View.inflate(context, OrderResources.Layout.item_unusual_device, null);
            viewHolder.nameText = (TextView) convertView.findViewById(OrderResources.Id.tv_unusual_device_name);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(OrderResources.Id.iv_unusual_icon);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(OrderResources.Id.rl_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AbnormalDeviceViewHolder) convertView.getTag();
        }

        // Names longer than 11 characters become their first 10 plus "...". A 15-character name
        // shows 10 characters then "...", while an 11-character name shows in full.
        if (deviceList.get(position).deviceName.length() > 11) {
            viewHolder.nameText.setText(String.format("%s...", deviceList.get(position).deviceName.substring(0, 10)));
        } else {
            viewHolder.nameText.setText(deviceList.get(position).deviceName);
        }
        // Must be set on every bind, because a recycled row keeps the checked state of whatever
        // item it showed before.
        viewHolder.checkBox.setChecked(deviceList.get(position).isSelect);

        // The listener is replaced on each bind so that it captures this row's position and
        // holder.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox matches the bean's isSelect here, because the bind above set it
                // from that flag.
                if (!viewHolder.checkBox.isChecked()) {
                    viewHolder.checkBox.setChecked(true);
                    deviceList.get(position).isSelect = true;
                    // abnormalId must hold a decimal long, or Long.parseLong throws
                    // NumberFormatException.
                    selectedIds.add(Long.parseLong(deviceList.get(position).abnormalId));
                } else {
                    viewHolder.checkBox.setChecked(false);
                    deviceList.get(position).isSelect = false;
                    // Boxing to Long makes this call List.remove(Object), which removes the value
                    // rather than treating the id as an index.
                    selectedIds.remove(Long.valueOf(Long.parseLong(deviceList.get(position).abnormalId)));
                }

                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    public class AbnormalDeviceViewHolder {
        RelativeLayout itemLayout;
        TextView nameText;
        CheckBox checkBox;
    }
}
