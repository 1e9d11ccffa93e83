/*
 * Shows warning levels as rows with a check box and a name, coloured by each level's isSelected
 * flag. The holder forwards check changes to a LevelCheckedListener and row taps to an
 * OnLevelClickListener, each only if set, with the holder's adapter position. onBindViewHolder
 * only reads isSelected, so changed flags in the list show after a refresh.
 */
package com.lanrenor.warning.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrenor.warning.WarningResources;
import com.lanrenor.warning.net.response.BeanForWarningLevel;

import java.util.List;

public class AdapterForWarningLevelsSelector extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so the caller's edits show after a refresh; it must not be
     * null, since getItemCount reads its size.
     */
    private List<BeanForWarningLevel> levels;
    private Context context;
    private LayoutInflater inflater;
    private LevelCheckedListener checkedListener = null;
    private OnLevelClickListener clickListener = null;

    public AdapterForWarningLevelsSelector(Context context, List<BeanForWarningLevel> levels) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.levels = levels;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(WarningResources.id.level_check)
        CheckBox level;
        @BindView(WarningResources.id.text_level)
        TextView levelName;
        @BindView(WarningResources.id.ll_level_click)
        View rlLevelClick;


        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // setChecked in onBindViewHolder fires this too when a recycled box held the other
            // state, so binding reports the bound value as a change at that position.
            level.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (checkedListener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION, -1, when the holder
                        // has no position in the current data, and that value is passed on as is.
                        checkedListener.onLevelChecked(isChecked, getAdapterPosition());
                    }
                }
            });
            rlLevelClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onLevelClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(WarningResources.layout.layout_for_levels_item_warning, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the holder showing whatever it was last bound to.
        BeanForWarningLevel level = levels.get(position);
        if (level == null) {
            return;
        }

        ItemViewHolder holder1 = (ItemViewHolder) holder;
        holder1.level.setChecked(level.isSelected);
        // Selected levels get green text and the rest black, matching the check box state just
        // set.
        if (level.isSelected) {
            holder1.levelName.setTextColor(context.getResources().getColor(WarningResources.color.basic_text_green));
        } else {
            holder1.levelName.setTextColor(context.getResources().getColor(WarningResources.color.basic_black));
        }
        holder1.levelName.setText(level.name);
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    public interface LevelCheckedListener {
        void onLevelChecked(boolean isChecked, int position);
    }

    public interface OnLevelClickListener {
        void onLevelClick(View view, int position);
    }

    public void setOnLevelClickListener(OnLevelClickListener listener) {
        this.clickListener = listener;
    }
}
