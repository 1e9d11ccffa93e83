/*
 * Feeds a plain Android list of PowerValue entries, each row inflated from one header layout and
 * showing the entry's unit and value texts, with the value tinted from its precision field.
 * getView reuses recycled rows through a ViewHolder stored in the row's tag, so the findViewById
 * lookups run only when a row is first inflated.
 */
package com.lanrenor.station.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrenor.common.util.ResourceUtils;
import com.lanrenor.station.StationResources;
import com.lanrenor.station.display.PowerValue;

import java.util.List;

public class StationSummaryAdapter extends BaseAdapter {

    /**
     * Held by reference and read on every call, so it must be non-null; getCount and getView read
     * it directly.
     */
    private List<PowerValue> items;
    private Context context;

    public StationSummaryAdapter(Context context, List<PowerValue> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, StationResources.LayoutRes2.tab_fragment_header, null);
            holder.generatingCapacityView = ((TextView) convertView.findViewById(StationResources.IdRes2.tv_generating_capacity));
            holder.cumulativeCapacityView = ((TextView) convertView.findViewById(StationResources.IdRes2.tv_cumulative_generating_capacity));
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        // Whatever the view names say, unit goes into the first text view and value into the
        // second.
        holder.generatingCapacityView.setText(items.get(position).unit);
        holder.cumulativeCapacityView.setText(items.get(position).value);

        // precision is handed to ResourceUtils.getColor, and the result colors only the value
        // text.
        holder.cumulativeCapacityView.setTextColor(
                ResourceUtils.getColor(items.get(position).precision));
        return convertView;
    }

    public class ViewHolder {
        TextView generatingCapacityView;
        TextView cumulativeCapacityView;

    }
}
