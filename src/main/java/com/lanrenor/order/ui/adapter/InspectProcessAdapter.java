/*
 * Shows an inspection's process steps as a vertical timeline in a RecyclerView. Each row shows the
 * step name and user. Rows before the last also show the operate time on a date line and a time
 * line, in black with the ordinary point icon. The last row is drawn in green with both time views
 * hidden, and its end icon is chosen by the flowStatus given at construction. A row's appearance
 * depends only on its item, its position and flowStatus.
 */
package com.lanrenor.order.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrenor.R;
import com.lanrenor.common.util.DateUtils;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.net.response.ExecuteInspectionBean;

import java.util.ArrayList;
import java.util.List;

public class InspectProcessAdapter extends RecyclerView.Adapter {

    /**
     * Never null after construction, because a null argument becomes an empty list. A non-null
     * list is kept by reference.
     */
    private List<ExecuteInspectionBean.ProcessData> processes;
    /**
     * Read only when the last row binds, by calling equals on it, so it must be non-null whenever
     * the list has rows.
     */
    private String flowStatus;

    public Context context;
    public LayoutInflater inflater;

    public InspectProcessAdapter(Context context, List<ExecuteInspectionBean.ProcessData> processes, String flowStatus) {
        this.context = context;
        this.flowStatus = flowStatus;
        inflater = LayoutInflater.from(context);
        if (processes != null)
            this.processes = processes;
        else
            this.processes = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(OrderResources.Layout.item_inspect_process_list, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            ExecuteInspectionBean.ProcessData item = processes.get(position);
            viewHolder.processName.setText(item.flowName);
            // Only rows other than the last show times; the last row hides both time views.
            if (position != getItemCount() - 1) {
                viewHolder.processName.setTextColor(context.getResources().getColor(OrderResources.Color.basic_black));
                viewHolder.icPoint.setVisibility(View.VISIBLE);
                viewHolder.icPointLast.setVisibility(View.GONE);
                viewHolder.icPointLast1.setVisibility(View.GONE);
                // With a space after the first character, line one shows DateUtils.getDateLabel
                // applied to the whole value, and line two shows the token after the first space.
                // For example, 'A B' gives getDateLabel('A B') above 'B'.
                if (item.operateTime != null && !item.operateTime.equals("")) {
                    if (item.operateTime.indexOf(" ") > 0) {
                        String[] tTimes = item.operateTime.split(" ");
                        // split drops trailing empty strings, so 'A ' yields one token and only
                        // the date label line is shown.
                        if (tTimes.length == 1) {
                            viewHolder.processTime1.setVisibility(View.VISIBLE);
                            viewHolder.processTime1.setText(DateUtils.getDateLabel(item.operateTime));
                            viewHolder.processTime2.setVisibility(View.INVISIBLE);
                        } else if (tTimes.length > 1) {
                            viewHolder.processTime1.setVisibility(View.VISIBLE);
                            viewHolder.processTime2.setVisibility(View.VISIBLE);
                            viewHolder.processTime1.setText(DateUtils.getDateLabel(item.operateTime));
                            viewHolder.processTime2.setText(tTimes[1]);
                        }
                    } else {
                        // A value with no space, or one that starts with a space, is shown
                        // unchanged, without getDateLabel.
                        viewHolder.processTime1.setVisibility(View.VISIBLE);
                        viewHolder.processTime1.setText(item.operateTime);
                        viewHolder.processTime2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A missing time keeps both views INVISIBLE, so they still take up their space
                    // in the row.
                    viewHolder.processTime1.setVisibility(View.INVISIBLE);
                    viewHolder.processTime2.setVisibility(View.INVISIBLE);
                }
            } else {
                // flowStatus '4' shows icPointLast, and any other value shows icPointLast1.
                // icPoint is hidden in both cases.
                if (flowStatus.equals("4")) {
                    viewHolder.icPoint.setVisibility(View.GONE);
                    viewHolder.icPointLast1.setVisibility(View.GONE);
                    viewHolder.icPointLast.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.icPoint.setVisibility(View.GONE);
                    viewHolder.icPointLast1.setVisibility(View.VISIBLE);
                    viewHolder.icPointLast.setVisibility(View.GONE);
                }
                viewHolder.processName.setTextColor(context.getResources().getColor(OrderResources.Color.basic_text_green));
                // The last row hides both times whatever operateTime holds.
                viewHolder.processTime1.setVisibility(View.INVISIBLE);
                viewHolder.processTime2.setVisibility(View.INVISIBLE);
            }
            // Null or empty users clear the text left by a previously bound row in a recycled holder.
            if (item.operateUser != null && !item.operateUser.equals("")) {
                viewHolder.processUser.setText(item.operateUser);
            } else {
                viewHolder.processUser.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return processes.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ic_point_last1)
        ImageView icPointLast1;
        @BindView(R.id.ic_point_last)
        ImageView icPointLast;
        @BindView(R.id.ic_point)
        ImageView icPoint;
        @BindView(2131493157)
        TextView processName;
        @BindView(2131493158)
        TextView processTime1;
        @BindView(2131493159)
        TextView processTime2;
        @BindView(2131493160)
        TextView processUser;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so every view field is set before onBindViewHolder
            // reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
