/*
 * Shows inspection history records in a RecyclerView adapter built on BaseRecyclerAdapter, where
 * each row is an ItemViewHolder. bind fills one row from a RecordData in this order: a header of
 * record time and user, a status badge with the station line, an optional description, then up to
 * four photo thumbnails. The photos come from a comma-separated address field and load with Glide.
 * Tapping a thumbnail opens ShowPictureActivity at that thumbnail's index with the full URL list.
 */
package com.lanrenor.order.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.lanrenor.R;
import com.lanrenor.common.ui.ShowPictureActivity;
import com.lanrenor.common.util.DateUtils2;
import com.lanrenor.common.util.ResourceUtils;
import com.lanrenor.common.widget.recycler.BaseRecyclerAdapter;
import com.lanrenor.common.widget.recycler.BaseViewHolder;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.net.response.BeanForInspectionHistory;

import java.util.ArrayList;

public class InspectionHistoryAdapter extends BaseRecyclerAdapter<BeanForInspectionHistory.RecordData> {

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is ignored.
        return new ItemViewHolder(parent);
    }

    public class ItemViewHolder extends BaseViewHolder<BeanForInspectionHistory.RecordData> {

        /**
         * These fields are filled by InspectionHistoryAdapter$ItemViewHolder_ViewBinding, which
         * matches each view id to its field.
         */
        @BindView(OrderResources.Id.desc_tv) TextView desc_tv;
        @BindView(OrderResources.Id.name1_tv) TextView name1_tv;
        @BindView(OrderResources.Id.name2_tv) TextView name2_tv;
        @BindView(OrderResources.Id.state_tv) TextView state_tv;

        @BindView(OrderResources.Id.iv_ll) View iv_ll;
        @BindView(OrderResources.Id.iv_1) ImageView iv_1;
        @BindView(OrderResources.Id.iv_2) ImageView iv_2;
        @BindView(OrderResources.Id.iv_3) ImageView iv_3;
        @BindView(OrderResources.Id.iv_4) ImageView iv_4;

        public ItemViewHolder(ViewGroup parent) {
            super(parent, OrderResources.Layout.item_for_inspection_history);
        }

        @Override
        public void bind(BeanForInspectionHistory.RecordData data) {
            // The base bind runs first, before this row's views are filled.
            super.bind(data);

            if (data.getRecordDate() != null) {
                String s = data.getRecordDate();
                // Dashes become slashes, then the text is cut to 16 characters. A "yyyy-MM-dd
                // HH:mm:ss" value becomes "yyyy/MM/dd HH:mm", dropping the seconds.
                if (data.getRecordDate().contains("-")) {
                    s = data.getRecordDate().replace("-", "/");
                }
                if (s.length() > 16) {
                    s = s.substring(0, 16);
                }
                name1_tv.setText(String.format("%s %s", s, data.getUsername()));
            } else {
                // Without a record date the header shows only the username.
                name1_tv.setText(data.getUsername());
            }

            // Status 0 gets the "no abnormality" badge and shows only the station. Any other value
            // gets the "abnormal" badge and also names the device.
            if (data.getRecordStatus() == 0) {
                state_tv.setBackgroundResource(OrderResources.Drawable2.green_corner_bg);
                state_tv.setTextColor(ResourceUtils.getColor(OrderResources.Color.ui_green_text_color));
                state_tv.setText("无异常");

                name2_tv.setText(data.getStationName());
            } else {
                state_tv.setBackgroundResource(OrderResources.Drawable2.red_corner_bg);
                state_tv.setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_red));
                state_tv.setText("有异常");

                // Station and device are joined by a dash. For example, station "A" with device
                // "B" shows "A-B".
                name2_tv.setText(String.format("%s-%s", data.getStationName(), data.getDeviceName()));
            }

            // The description row appears only when recordDesc is non-empty by
            // DateUtils2.isEmptyOrNull, and it gets a fixed label prefix.
            if (!DateUtils2.isEmptyOrNull(data.getRecordDesc())) {
                desc_tv.setVisibility(View.VISIBLE);
                desc_tv.setText(String.format("状况描述：%s", data.getRecordDesc()));
            } else {
                desc_tv.setVisibility(View.GONE);
            }

            // All thumbnails and their container are hidden first, because a reused holder would
            // otherwise keep the previous record's images visible.
            iv_1.setVisibility(View.GONE);
            iv_2.setVisibility(View.GONE);
            iv_3.setVisibility(View.GONE);
            iv_4.setVisibility(View.GONE);
            iv_ll.setVisibility(View.GONE);

            String pic = data.getPhoneAddress();
            if (!DateUtils2.isEmptyOrNull(pic)) {
                iv_ll.setVisibility(View.VISIBLE);

                final ArrayList<String> urls = new ArrayList<>();
                if (pic.contains(",")) {
                    String[] arr = pic.split(",");
                    for (String s : arr) {
                        if (s.startsWith("http://") || s.startsWith("https://")) {
                            urls.add(s);
                        } else {
                            urls.add("http://" + s);
                        }
                    }
                } else {
                    if (pic.startsWith("http://") || pic.startsWith("https://")) {
                        urls.add(pic);
                    } else {
                        urls.add("http://" + pic);
                    }
                }

                // Only the first four URLs get thumbnails. Any further URLs stay in the list and
                // are reachable in the picture viewer.
                if (urls.size() > 0) {
                    iv_1.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(urls.get(0))
                            .priority(Priority.HIGH)
                            .into(iv_1);

                    // The click passes the whole list and this thumbnail's index, so the viewer
                    // opens on the tapped picture and can page through the others.
                    iv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowPictureActivity.start(getContext(), 0, urls);
                        }
                    });
                }
                // The second to fourth thumbnails follow the same pattern, each shown only when
                // the list holds enough URLs.
                if (urls.size() > 1) {
                    iv_2.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(urls.get(1))
                            .priority(Priority.HIGH)
                            .into(iv_2);

                    iv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowPictureActivity.start(getContext(), 1, urls);
                        }
                    });
                }
                if (urls.size() > 2) {
                    iv_3.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(urls.get(2))
                            .priority(Priority.HIGH)
                            .into(iv_3);

                    iv_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowPictureActivity.start(getContext(), 2, urls);
                        }
                    });
                }
                if (urls.size() > 3) {
                    iv_4.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(urls.get(3))
                            .priority(Priority.HIGH)
                            .into(iv_4);

                    iv_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowPictureActivity.start(getContext(), 3, urls);
                        }
                    });
                }
            }
        }
    }
}
