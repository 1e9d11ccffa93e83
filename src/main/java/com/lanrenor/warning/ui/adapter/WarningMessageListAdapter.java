/*
 * Shows warnings in a RecyclerView, each wrapped in a SelectableWarning that adds a check flag.
 * setWarnings replaces the rows and reformats each warning's start time before display. sortBy
 * reorders the same rows with WarningComparator, whose time-based modes parse that reformatted
 * time. When selectionMode is on, rows show a checkbox and a tap flips the row's flag. Every tap
 * also goes to the registered OnWarningClickListener with the warning and its adapter position,
 * and ButterKnife fills the row view fields when each ItemViewHolder is created.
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

import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WarningMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row wrapper; checked starts false and is reset for every row whenever setWarnings reloads.
     */
    public static class SelectableWarning {
        public boolean checked = false;
        public BeanForWarning warning;
    }

    public static interface OnWarningClickListener {
        void onItemClick(BeanForWarning warning, int position);
    }

    public Context context;
    public LayoutInflater inflater;
    /**
     * Owned by the adapter: setWarnings and sortBy clear and refill this same list rather than
     * swapping the reference, and the click handler reads it by position.
     */
    private List<SelectableWarning> items = new ArrayList<>();
    /**
     * Decides both whether rows show the checkbox and whether a tap toggles the row's check flag.
     */
    private boolean selectionMode = false;

    public WarningMessageListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(WarningResources.layout.layout_item_warning_list, parent, false);
        return new ItemViewHolder(root);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only ItemViewHolder, so this check passes for every row.
        if ((holder instanceof ItemViewHolder)) {
            ItemViewHolder item = (ItemViewHolder) holder;
            SelectableWarning warning = this.items.get(position);
            if(warning == null)
                return;
            // The checkbox is set from the stored flag, not from its own state, so a recycled row
            // does not carry another row's tick.
            if (selectionMode) {
                item.warningCheckbox.setChecked(warning.checked);
                item.warningCheckbox.setVisibility(View.VISIBLE);
            } else {
                item.warningCheckbox.setVisibility(View.GONE);
            }
            item.warningDeviceName.setText(warning.warning.deviceName);
            //设置描述
            item.warningDesc.setText(warning.warning.warningCheckDesc);
            item.warningStationName.setText(warning.warning.stationName);
            // A value of 1 marks a warning already turned into a work order; any other value hides
            // the tag.
            if (warning.warning.isTransferWork == 1){
                item.warningStatus.setText("已转工单");
                item.warningStatus.setVisibility(View.VISIBLE);
            }else {
                item.warningStatus.setVisibility(View.GONE);
            }
            // timeOn here is already reformatted by formatTimeFields when the row came through
            // setWarnings.
            item.warningStartTime.setText(warning.warning.timeOn);

           //设置持续时间
            String resultDurationTime = items.get(position).warning.durationTime;
            // Keeps the text up to and including the largest unit found, trying days, then hours,
            // then minutes, with +2 for the two-character units. Example: "2天3小时" has 天 at index
            // 1, giving substring(0, 2) = "2天"; "5小时10分钟" has no 天 and 小时 at 1, giving "5小时". A
            // unit at index 0 or no unit leaves the text whole, and null goes to setText
            // unchanged.
            if (resultDurationTime != null) {
                int colonIdx = resultDurationTime.indexOf("天");
                int colonIdx2 = resultDurationTime.indexOf("小时");
                int colonIdx3 = resultDurationTime.indexOf("分钟");
                if(colonIdx > 0){
                    resultDurationTime = resultDurationTime.substring(0, colonIdx + 1);
                }else if(colonIdx2 > 0){
                    resultDurationTime = resultDurationTime.substring(0, colonIdx2 + 2);
                }else if(colonIdx3> 0){
                    resultDurationTime = resultDurationTime.substring(0, colonIdx3 + 2);
                }
            }
            item.warningDurationTime.setText(resultDurationTime);
            //设置报警等级
            switch (items.get(position).warning.warningLevel){
                case 1:
                    item.warningLevel.setImageResource(WarningResources.drawable.ic_new_level_1);
                    break;
                case 2:
                    item.warningLevel.setImageResource(WarningResources.drawable.ic_new_level_2);
                    break;
                case 3:
                    item.warningLevel.setImageResource(WarningResources.drawable.ic_new_level_3);
                    break;
                case 4:
                    item.warningLevel.setImageResource(WarningResources.drawable.ic_new_level_4);
                    break;
            }
            //设置电站类型
            if (warning.warning.stationType == 0) {
                item.warningStationType.setImageResource(WarningResources.drawable.ic_wind_after);
            } else if (warning.warning.stationType == 1) {
                item.warningStationType.setImageResource(WarningResources.drawable.ic_sunshine_after);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 给列表填充数据
     *
     * @param warnings 列表
     */
    public void setWarnings(List<BeanForWarning> warnings) {
        // warnings must not be null, because the loop would throw on it. Each bean is wrapped
        // unchecked and its time fields are rewritten in place, so the caller's objects change
        // too.
        items.clear();
        for (BeanForWarning warning : warnings) {
            final SelectableWarning recode = new SelectableWarning();
            recode.checked = false;
            recode.warning = warning;
            formatTimeFields(recode);
            items.add(recode);
        }
        notifyDataSetChanged();
    }

    /**
     * type picks the mode: 1 and 2 split rows by level, 3 and 4 by start time. Rows whose key text
     * is empty stay out of the sort and are appended after the sorted rows in their old relative
     * order. String.valueOf of a level never gives an empty string, so in modes 1 and 2 every row
     * is sorted.
     */
    public void sortBy(int type) {
        List<SelectableWarning> keyIsNull = new ArrayList<>();
        List<SelectableWarning> keyIsNoNull = new ArrayList<>();
        int index = 0;

        //根据报警严重性排序
        if (type == 1||type == 2){
            for (index = 0; index < items.size(); index++) {
                String key = String.valueOf(items.get(index).warning.warningLevel);
                if (TextUtils.isEmpty(key)) {
                    keyIsNull.add(items.get(index));
                } else {
                    keyIsNoNull.add(items.get(index));
                }
            }
        }
        //根据报警开始时间排序
        if (type  == 3||type  == 4){
            for (index = 0; index < items.size(); index++) {
                // Example in mode 4: rows with times A, empty and B end as A and B in sorted
                // order, followed by the row with the empty time.
                String key = items.get(index).warning.timeOn;
                if (TextUtils.isEmpty(key)) {
                    keyIsNull.add(items.get(index));
                } else {
                    keyIsNoNull.add(items.get(index));
                }
            }
        }

        // The comparator orders modes 1 to 4; for any other mode it returns its stored result,
        // which starts at 0, so the order stays as it was.
        Collections.sort(keyIsNoNull, new WarningComparator(type));
          /*
           * 合并处理后的数据
           */
        keyIsNoNull.addAll(keyIsNull);
          /*
           * 赋值到成员变量
           */
        items.clear();
        items.addAll(keyIsNoNull);
          /*
           * 刷新适配器
           */
        notifyDataSetChanged();
    }
    /**
     * Runs only when timeOn is non-empty. The duration is computed from the already reformatted
     * timeOn with the same pattern, so both calls and WarningComparator's parser agree on
     * yyyy/MM/dd HH:mm:ss. Rows with an empty start keep their original durationTime.
     */
    private void formatTimeFields(SelectableWarning recode) {
        if (!TextUtils.isEmpty(recode.warning.timeOn)) {
            recode.warning.timeOn = DateUtils.convertIsoDate(recode.warning.timeOn,"yyyy/MM/dd HH:mm:ss");
            recode.warning.durationTime = DateUtils.getTimeAgo(recode.warning.timeOn,"yyyy/MM/dd HH:mm:ss");
        }
    }
    /**
     * Raw Comparator over SelectableWarning; mode 1 sorts by level descending, mode 2 by level
     * ascending, mode 3 by level ascending then newest first, mode 4 by level ascending then
     * oldest first.
     */
    public static class WarningComparator implements Comparator {
        public int sortMode = 0;
        Collator collator = Collator.getInstance(Locale.CHINA);
        /**
         * Stored on the instance and returned as is, so its value carries over between calls; a
         * parse failure returns 0 without touching it.
         */
        int result = 0;

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((SelectableWarning) lhs, (SelectableWarning) rhs);
        }

        public WarningComparator(int mode) {
            sortMode = mode;
        }

        public int compareItems(SelectableWarning e1, SelectableWarning e2) {

            switch (sortMode) {
                //按报警等级降序
                case 1:
                    result = Integer.compare(e2.warning.warningLevel, e1.warning.warningLevel);
                    break;
                //按报警等级升序
                case 2:
                    result = Integer.compare(e1.warning.warningLevel, e2.warning.warningLevel);
                    break;
                //按报警等级升序，同等级时按开始时间降序
                case 3:
                    // Builds a new SimpleDateFormat on each call, and either time failing to parse
                    // makes the pair compare equal. Example with equal levels: e1 at 10:00 and e2
                    // at 11:00 gives before, so result is 1 and the later e2 sorts first.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date date1 = null;
                    Date date2 = null;
                    try {
                        date1 = format.parse(e1.warning.timeOn);
                        date2 = format.parse(e2.warning.timeOn);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return 0;
                    }
                   if (e1.warning.warningLevel > e2.warning.warningLevel){
                       result = 1;
                       break;
                   }else if (e1.warning.warningLevel < e2.warning.warningLevel){
                       result = -1;
                       break;
                   }else {
                       if (date1.before(date2)) {
                           result = 1;
                           break;
                       } else if (date1.after(date2)) {
                           result = -1;
                           break;
                       }
                       else {
                           result =  0;
                           break;
                       }

                   }
                //按报警等级升序，同等级时按开始时间升序
                case 4:
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date date3 = null;
                    Date date4 = null;
                    try {
                        date3 = format1.parse(e1.warning.timeOn);
                        date4 = format1.parse(e2.warning.timeOn);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return 0;
                    }
                    if (e1.warning.warningLevel > e2.warning.warningLevel){
                        result = 1;
                        break;
                    }else if (e1.warning.warningLevel < e2.warning.warningLevel){
                        result = -1;
                        break;
                    }else {
                        // Opposite time order to mode 3: with equal levels, e1 at 10:00 and e2 at
                        // 11:00 gives -1, so the earlier warning comes first.
                        if (date3.before(date4)) {
                            result = -1;
                            break;
                        } else if (date3.after(date4)) {
                            result = 1;
                            break;
                        }
                        else {
                            result =  0;
                            break;
                        }

                    }
            }
            return result;


        }
    }
    /**
     * Null until set; while null, taps still toggle the check in selection mode but reach no
     * listener.
     */
    private OnWarningClickListener itemClickListener = null;

    public void setOnWarningClickListener(OnWarningClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Non-static so that the click handler can read the owning adapter's selectionMode, items and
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
        public ItemViewHolder(View itemView) {
            super(itemView);
            // The fields must be bound before any bind call uses them. The click listener is
            // attached once per holder, and it reads the position on each tap rather than
            // capturing it here.
            ButterKnife.bind(this, itemView);
            setItemClickListener(itemView);
        }
        private void setItemClickListener(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (selectionMode) {
                        // The new flag is the inverse of what the checkbox shows, and
                        // notifyItemChanged rebinds the row so the box then reflects it.
                        items.get(getAdapterPosition()).checked = !warningCheckbox.isChecked();
                        notifyItemChanged(getAdapterPosition());
                    }
                    // The size check guards against a position that no longer exists after the
                    // list was replaced; a NO_POSITION value is turned away above.
                    if (itemClickListener != null && items.size() > getAdapterPosition()) {
                        itemClickListener.onItemClick(items.get(getAdapterPosition()).warning, getAdapterPosition());
                    }
                }
            });
        }
    }
}
