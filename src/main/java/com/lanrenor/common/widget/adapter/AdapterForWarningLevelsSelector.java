/*
 * Shows a list of warning levels in a RecyclerView, one inflated row per LevelBaseInfoBean, with a
 * check box and a name colored green when the bean is selected and black otherwise. Each row's
 * holder attaches its own listeners once and forwards check-box toggles and row clicks to the
 * adapter's two listener fields, along with the holder's current adapter position. The adapter
 * keeps the caller's list by reference, so callers that change a bean's selection or the list
 * contents must notify the adapter before rows show the change.
 */
package com.lanrenor.common.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrenor.common.R2;
import com.lanrenor.common.ResourceIds;
import com.lanrenor.common.net.response.LevelBaseInfoBean;

import java.util.List;

/**
 * 功能：可多选的预警级别列表的适配器，
 */
public class AdapterForWarningLevelsSelector extends RecyclerView.Adapter {

    /**
     * Held by reference rather than copied, so getItemCount and onBindViewHolder always read the
     * caller's current list.
     */
    private List<LevelBaseInfoBean> levels;
    public Context context;

    public LayoutInflater inflater;

    private OnItemCheckedListener checkListener = null;

    private OnItemClickListener clickListener = null;

    public AdapterForWarningLevelsSelector(Context context, List<LevelBaseInfoBean> levels) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.levels = levels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(ResourceIds.Layout.layout_for_levels_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry returns early, so a recycled row keeps showing whatever it last displayed.
        LevelBaseInfoBean bean = levels.get(position);
        if (bean == null) {
            return;
        }
        ItemViewHolder h = (ItemViewHolder) holder;
        // If the recycled box's state differs from the bean, setChecked fires the holder's change
        // listener, which reports it to checkListener like a user toggle when that listener is
        // set.
        h.level.setChecked(bean.isSelected);
        if (bean.isSelected) {
            h.levelName.setTextColor(context.getResources().getColor(ResourceIds.Color.basic_text_green));
        } else {
            h.levelName.setTextColor(context.getResources().getColor(ResourceIds.Color.basic_black));
        }
        h.levelName.setText(bean.name);
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return levels.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.rl_level_click)
        RelativeLayout rlLevelClick;

        @BindView(R2.id.level_check)
        public CheckBox level;

        @BindView(R2.id.text_level)
        public TextView levelName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The anonymous listeners read checkListener and clickListener when an event happens,
            // so a listener set after rows exist still receives events.
            level.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (checkListener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was
                        // removed and the layout has not been updated yet.
                        checkListener.onItemChecked(isChecked, getAdapterPosition());
                    }
                }
            });
            rlLevelClick.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });

        }
    }

    public interface OnItemCheckedListener {
        public void onItemChecked(boolean isChecked, int position);
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }
}
