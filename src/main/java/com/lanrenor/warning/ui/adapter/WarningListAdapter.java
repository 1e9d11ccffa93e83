/*
 * Backs a RecyclerView list of warnings, wrapping each BeanForWarning in a SelectableWarning that
 * adds a checked flag. setWarnings replaces the rows and addWarnings appends to them. Both first
 * pass each bean through formatItemTimes, which rewrites timeOn and fills durationTime, and then
 * redraw the whole list. onBindViewHolder shows the checkbox only in selection mode and maps level
 * and station type to icons. sortByType reorders rows with WarningComparator and moves rows
 * lacking the sort key to the end. Clicking a row toggles its flag in selection mode and then
 * calls the optional OnItemClickListener.
 */
package com.lanrenor.warning.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrenor.common.util.DateUtils;
import com.lanrenor.warning.R2;
import com.lanrenor.warning.WarningResources;
import com.lanrenor.warning.net.response.BeanForWarning;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * <p>预警信息列表适配器</p>
 * <p>选择模式时单击项切换多选框选中</p>
 */

public class WarningListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Rows in display order; the position RecyclerView passes to bind and click handling indexes
     * this list directly.
     */
    private List<SelectableWarning> items = new ArrayList<>();
    //选择模式标识
    private boolean selectionMode = false;
    /**
     * Stays null until setOnItemClickListener is called; the click handler checks for null before
     * calling it.
     */
    private OnItemClickListener itemClickListener = null;

    public WarningListAdapter(Context context) {

        this.context = context;
        // Created once from the context and reused by onCreateViewHolder for every row.
        this.inflater = LayoutInflater.from(this.context);
    }

    public LayoutInflater inflater;

    /**
     * Appends without clearing, and each new row starts unchecked. formatItemTimes modifies the
     * passed bean itself, not a copy.
     */
    public void addWarnings(List<BeanForWarning> items) {
        for (BeanForWarning item : items) {
            SelectableWarning sj = new SelectableWarning();
            sj.checked = false;
            sj.warning = item;
            formatItemTimes(sj);
            this.items.add(sj);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View rootView = inflater.inflate(WarningResources.layout.layout_item_warning_list, parent, false);
        return new ItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // 设置数据
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            SelectableWarning selectableWarning = items.get(position);
            // A null entry skips binding entirely.
            if (selectableWarning == null)
                return;
            // In selection mode the checkbox shows the stored flag; outside it the box is hidden
            // and its checked state is left as it was.
            if (selectionMode) {
                itemViewHolder.warningCheckbox.setChecked(selectableWarning.checked);
                itemViewHolder.warningCheckbox.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.warningCheckbox.setVisibility(View.GONE);
            }

            itemViewHolder.warningDeviceName.setText(selectableWarning.warning.deviceName);
            itemViewHolder.warningDesc.setText(selectableWarning.warning.warningCheckDesc);
            itemViewHolder.warningStationName.setText(selectableWarning.warning.stationName);
            // Status "3": the warning has been turned into a work order.
            if ("3".equals(selectableWarning.warning.warningStatus)) {
                itemViewHolder.warningStatus.setText("已转工单");
                itemViewHolder.warningStatus.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.warningStatus.setVisibility(View.GONE);
            }

            itemViewHolder.warningStartTime.setText(selectableWarning.warning.timeOn);
            //处理显示时间格式
            String timeFormated = items.get(position).warning.durationTime;
            // Keeps only the largest unit. indexOf finds where the unit text starts, and the
            // substring runs to the end of that unit: one character for "天", two for "小时" or "分钟".
            // For example, "2天3小时" has dayIndex 1, so substring(0, 2) gives "2天". "5小时20分钟" has
            // hourIndex 1 and becomes "5小时". A unit at index 0, or a string with no unit, is shown
            // unchanged.
            if (timeFormated != null) {
                int dayIndex = timeFormated.indexOf("天");
                int hourIndex = timeFormated.indexOf("小时");
                int minIndex = timeFormated.indexOf("分钟");
                if (dayIndex > 0) {
                    timeFormated = timeFormated.substring(0, dayIndex + 1);
                } else if (hourIndex > 0) {
                    timeFormated = timeFormated.substring(0, hourIndex + 2);
                } else if (minIndex > 0) {
                    timeFormated = timeFormated.substring(0, minIndex + 2);
                }
            }
            itemViewHolder.warningDurationTime.setText(timeFormated);

            // Only levels 1 to 4 set an icon; any other value leaves the image view as it was.
            switch (items.get(position).warning.warningLevel) {
                case 1:
                    itemViewHolder.warningLevel.setImageResource(WarningResources.drawable.ic_new_level_1);
                    break;
                case 2:
                    itemViewHolder.warningLevel.setImageResource(WarningResources.drawable.ic_new_level_2);
                    break;
                case 3:
                    itemViewHolder.warningLevel.setImageResource(WarningResources.drawable.ic_new_level_3);
                    break;
                case 4:
                    itemViewHolder.warningLevel.setImageResource(WarningResources.drawable.ic_new_level_4);
                    break;
            }

            // Station types 0 and 1 pick their icons; other values leave the image unchanged.
            if (selectableWarning.warning.stationType == 0) {
                itemViewHolder.warningStationType.setImageResource(WarningResources.drawable.ic_wind_after);
            } else if (selectableWarning.warning.stationType == 1) {
                itemViewHolder.warningStationType.setImageResource(WarningResources.drawable.ic_sunshine_after);
            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces all rows; each starts unchecked and gets the same time formatting as addWarnings.
     */
    public void setWarnings(List<BeanForWarning> items) {
        this.items.clear();
        for (BeanForWarning item : items) {
            SelectableWarning sj = new SelectableWarning();
            sj.checked = false;
            sj.warning = item;
            formatItemTimes(sj);
            this.items.add(sj);
        }
        notifyDataSetChanged();
    }

    /**
     * 预警信息适配器数据排序
     * @param type 排序的数据类型
     */

    public void sortByType(int type) {
        // newList1 holds the rows that have the sort key and is sorted. newList2 holds the rest,
        // which are appended afterwards in their previous order.
        List<SelectableWarning> newList1 = new ArrayList<>();
        List<SelectableWarning> newList2 = new ArrayList<>();
        if (type == 1 || type == 2) {
            for (int i = 0; i < items.size(); i++) {
                // warningLevel is an int, so String.valueOf never yields an empty string and every
                // row lands in newList1 for level sorts.
                if (TextUtils.isEmpty(String.valueOf(items.get(i).warning.warningLevel))) {
                    newList2.add(items.get(i));
                } else {
                    newList1.add(items.get(i));
                }
            }
        }
        if (type == 3 || type == 4) {
            for (int i = 0; i < items.size(); i++) {
                // TextUtils.isEmpty is true for null or empty, so rows without timeOn are kept
                // away from the comparator's date parsing.
                if (TextUtils.isEmpty(items.get(i).warning.timeOn)) {
                    newList2.add(items.get(i));
                } else {
                    newList1.add(items.get(i));
                }
            }
        }
        // WarningComparator orders types 1 to 4. For any other type, compareItems returns the
        // result field's current value, which is 0 for a new comparator, so sorting keeps the
        // existing order.
        Collections.sort(newList1, new WarningComparator(type));
        // Rows without the key follow the sorted rows; the whole list is then redrawn.
        newList1.addAll(newList2);
        items.clear();
        items.addAll(newList1);
        notifyDataSetChanged();
    }

    /**
     * Runs only when timeOn is non-empty. It stores DateUtils.convertIsoDate's result back into
     * timeOn and computes durationTime from that value with the same pattern. WarningComparator
     * parses timeOn with this pattern too, so the three must stay matched.
     */
    private void formatItemTimes(SelectableWarning sj) {
        if (!TextUtils.isEmpty(sj.warning.timeOn)) {
            sj.warning.timeOn = DateUtils.convertIsoDate(sj.warning.timeOn, "yyyy/MM/dd HH:mm:ss");
            sj.warning.durationTime = DateUtils.getTimeAgo(sj.warning.timeOn, "yyyy/MM/dd HH:mm:ss");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the row's bean and its adapter position at the time of the click.
         */
        void onItemClick(BeanForWarning beanForWarning, int position);
    }

    /**
     * Non-static so the click handler can read the adapter's items, selectionMode and
     * itemClickListener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.text_device_name)
        TextView warningDeviceName;
        @BindView(R2.id.text_warning_desc)
        TextView warningDesc;
        @BindView(R2.id.checkbox_select)
        CheckBox warningCheckbox;
        @BindView(R2.id.text_station_name)
        TextView warningStationName;
        @BindView(R2.id.text_warning_status)
        TextView warningStatus;
        @BindView(R2.id.text_start_time_value)
        TextView warningStartTime;
        @BindView(R2.id.text_duration_time)
        TextView warningDurationTime;
        @BindView(R2.id.icon_warning_level)
        ImageView warningLevel;
        @BindView(R2.id.icon_station_type)
        ImageView warningStationType;

        public ItemViewHolder(View rootView) {
            super(rootView);
            // Fills the annotated fields from rootView before the click listener is attached.
            ButterKnife.bind(this, rootView);
            setClickListener(rootView);
        }

        private void setClickListener(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder no longer maps to a row, so there is nothing to
                    // index.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // 选择模式，单击选中
                    if (selectionMode) {
                        // The new flag is the inverse of what the checkbox currently shows;
                        // notifyItemChanged rebinds the row so the box is redrawn from it.
                        items.get(getAdapterPosition()).checked = !warningCheckbox.isChecked();
                        notifyItemChanged(getAdapterPosition());
                    }
                    // 调用外面的单击回调
                    if (itemClickListener != null && items.size() > getAdapterPosition()) {
                        itemClickListener.onItemClick(items.get(getAdapterPosition()).warning, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Keeps the selection flag with the data rather than the view, so it survives when row views
     * are recycled.
     */
    public static class SelectableWarning {
        public BeanForWarning warning;
        public boolean checked = false;
    }

    /**
     * 预警信息适配器列表数据排序类
     *
     */
    public static class WarningComparator implements Comparator {

        public int sortType;
        /**
         * Each case writes this field and it is then returned, so its value carries over between
         * calls on the same comparator.
         */
        private int result = 0;

        public WarningComparator(int type) {
            this.sortType = type;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            // Comparator is used raw, so any element that is not a SelectableWarning fails this
            // cast.
            return compareItems((SelectableWarning) lhs, (SelectableWarning) rhs);
        }

        /**
         * Compare Warnings
         *
         * @param a warning one
         * @param b warning two
         * @return comparison
         */
        public int compareItems(SelectableWarning a, SelectableWarning b) {
            switch (sortType) {
                // By level only, type 1 from the highest value down and type 2 upwards, as types 3
                // and 4 order time one way and the other.
                case 1:
                    // Arguments are swapped for descending order: for levels a=2 and b=4,
                    // Integer.compare(4, 2) is 1, so a sorts after b.
                    result = Integer.compare(b.warning.warningLevel, a.warning.warningLevel);
                    break;
                case 2:
                    result = Integer.compare(a.warning.warningLevel, b.warning.warningLevel);
                    break;
                case 4:
                    // Type 4 sorts by ascending level and then by earlier timeOn first.
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date date1, date2;
                    try {
                        date1 = format1.parse(a.warning.timeOn);
                        date2 = format1.parse(b.warning.timeOn);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return 0;
                    }

                    // Level decides first, and dates only break ties. For example, level 1 sorts
                    // before level 3 whatever their times.
                    if (a.warning.warningLevel > b.warning.warningLevel) {
                        result = 1;
                    } else if (a.warning.warningLevel < b.warning.warningLevel) {
                        result = -1;
                    } else {
                        if (date1.before(date2)) {
                            result = -1;
                        } else if (date1.after(date2)) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                    break;

                case 3:
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date date3, date4;
                    try {
                        date3 = format2.parse(a.warning.timeOn);
                        date4 = format2.parse(b.warning.timeOn);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // As in case 4, a parse failure counts as equal.
                        return 0;
                    }

                    // Levels still ascend here; only the tie-break on time is reversed.
                    if (a.warning.warningLevel > b.warning.warningLevel) {
                        result = 1;
                    } else if (a.warning.warningLevel < b.warning.warningLevel) {
                        result = -1;
                    } else {
                        // Same as case 4, but with the date order reversed, so within one level
                        // the newest item comes first.
                        if (date3.before(date4)) {
                            result = 1;
                        } else if (date3.after(date4)) {
                            result = -1;
                        } else {
                            result = 0;
                        }
                    }
                    break;
            }
            // For sort types without a case this is whatever the field already held.
            return result;
        }
    }
}
