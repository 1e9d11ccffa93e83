/*
 * Lists abnormal device records as rows showing an icon and the device name, styled by each
 * record's isTransform flag, with an optional delete icon. The delete icon appears only once a
 * delete listener is set, and tapping it passes the row position to that listener. Tapping a row
 * opens CheckUnusualDeviceActivity with the record's details packed into intent extras.
 * setAbnormalDataList only swaps the list reference and makes no notifyDataSetChanged call of its
 * own.
 */
package com.lanrenor.order.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrenor.order.OrderResources;
import com.lanrenor.order.net.response.ExecuteInspectionBean;
import com.lanrenor.order.ui.CheckUnusualDeviceActivity;

import java.util.List;

/**
 * @Description:非正常设备适配器
 */
public class UnusualAdapter extends BaseAdapter {

    private Context context;
    private List<ExecuteInspectionBean.AbnormalData> abnormalDataList;



    public interface OnDeleteListener{
        void onDelete(int position);
    }
    private OnDeleteListener onItemDeleteListener;



    public UnusualAdapter(Context context, List<ExecuteInspectionBean.AbnormalData> abnormalDataList) {
        this.context = context;
        this.abnormalDataList = abnormalDataList;
    }


    /**
     * The rows refresh only when notifyDataSetChanged is called on this adapter.
     */
    public void setAbnormalDataList(List<ExecuteInspectionBean.AbnormalData> abnormalDataList){
        this.abnormalDataList = abnormalDataList;
    }


    public void setOnItemDeleteListener(OnDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows.
        return abnormalDataList != null ? abnormalDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getAbnormalData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ExecuteInspectionBean.AbnormalData getAbnormalData(int position) {
        return abnormalDataList.get(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        AbnormalDeviceViewHolder holder = null;
        if(view == null){
            holder = new AbnormalDeviceViewHolder();
            view = View.inflate(context, OrderResources.Layout.item_ececute_inspection_standard, null);
            holder.nameText = (TextView) view.findViewById(OrderResources.Id.tv_unusual_device_name);
            holder.iconImage = (ImageView) view.findViewById(OrderResources.Id.iv_unusual_icon);
            holder.rlBg = (RelativeLayout) view.findViewById(OrderResources.Id.rl_bg);
            holder.deleteImage = (ImageView) view.findViewById(OrderResources.Id.iv_delete);
            holder.rlSelect = (RelativeLayout) view.findViewById(OrderResources.Id.rl_select);
            view.setTag(holder);
        }else{
            holder = (AbnormalDeviceViewHolder) view.getTag();
        }
        // "1" gives the grey icon, the hint text colour and the plain background; "0" gives the
        // green icon, the theme text colour and the green stroke. Any other value sets nothing
        // here, so a recycled row keeps the look of its previous binding.
        if(abnormalDataList.get(position).isTransform.equals("1")){
            holder.iconImage.setBackgroundResource(OrderResources.Drawable2.lookgray);
            holder.nameText.setTextColor(context.getResources().getColor(OrderResources.Color.station_detail_text_hint));
            holder.rlBg.setBackgroundResource(OrderResources.Color.unusual_bg);
        }else if(abnormalDataList.get(position).isTransform.equals("0")){
            holder.iconImage.setBackgroundResource(OrderResources.Drawable2.lookgreen);
            holder.nameText.setTextColor(context.getResources().getColor(OrderResources.Color.theme_color));
            holder.rlBg.setBackgroundResource(OrderResources.Drawable2.green_stroke_bg);
        }
        // Names over nine characters are cut to their first eight plus an ellipsis. A
        // ten-character name shows as eight characters followed by "...", while a nine-character
        // name is shown whole.
        if(abnormalDataList.get(position).deviceName.length()>9){
            //大于9个字符时，名字太长，自动裁剪
           holder.nameText.setText(String.format("%s...",abnormalDataList.get(position).deviceName.substring(0,8)));
        }else{
            holder.nameText.setText(abnormalDataList.get(position).deviceName);
        }
        // The delete icon depends on whether a listener is registered. Its click handler is
        // rebuilt on each bind so it reports this row's position.
        if(onItemDeleteListener != null) {
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemDeleteListener.onDelete(position);
                }
            });
        }else{
            holder.deleteImage.setVisibility(View.GONE);
        }

        // Rebound on every call so the captured position matches the row now shown.
        holder.rlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCheckUnusualDeviceActivity(position);
            }
        });

        return view;
    }


    /**
     * Builds the extras from the record at that position. The defect name joins the parent and
     * child type names with a dash, so Electrical and Short circuit become "Electrical-Short
     * circuit".
     */
    private void startCheckUnusualDeviceActivity(int position) {
        Intent    intent = new Intent(context, CheckUnusualDeviceActivity.class);
        intent.putExtra("deviceTypeName", abnormalDataList.get(position).deviceTypeName);
        intent.putExtra("deviceName", abnormalDataList.get(position).deviceName);
        intent.putExtra("defectTypeName", abnormalDataList.get(position).defectParentTypeName + "-" + abnormalDataList.get(position).defectTypeName);
        intent.putExtra("photoAddress", abnormalDataList.get(position).photoAddress);
        // The description extra is left out when null, so the opened screen finds no such extra
        // instead of a null value.
        if(abnormalDataList.get(position).abnormalDescribe !=null){
            intent.putExtra("abnormalDescribe", abnormalDataList.get(position).abnormalDescribe);
        }
        context.startActivity(intent);
    }

    public class AbnormalDeviceViewHolder{
        ImageView iconImage;
        TextView nameText;
        RelativeLayout rlBg;
        ImageView deleteImage;
        RelativeLayout rlSelect;
    }
}
