/*
 * Renders a defect's handling history as a vertical timeline in a RecyclerView, one row per
 * DefectOptionsItem. onBindViewHolder writes each step's name, time, user, reason, description and
 * replaced parts into the row. It then hands the step's photo list to the holder's bindPictures,
 * which feeds a GridView through a PhotoGridAdapter kept for each holder. The last row is drawn as
 * the end of the timeline, with green text and an end icon chosen by flowCode. The other rows use
 * black text and the ordinary point icon. Tapping a photo opens ShowPictureActivity at that index
 * over the holder's current picture list.
 */
package com.lanrenor.order.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrenor.common.ui.ShowPictureActivity;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.net.response.BeanForDefectDetail;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseMvpActivity;

public class AdapterForDefectHistory extends RecyclerView.Adapter {

    /**
     * Never null after construction, because a null argument becomes an empty list. A non-null
     * list is kept by reference.
     */
    private List<BeanForDefectDetail.DefectOptionsItem> options;

    public BaseMvpActivity activity;
    public LayoutInflater inflater;

    public AdapterForDefectHistory(BaseMvpActivity activity, List<BeanForDefectDetail.DefectOptionsItem> options) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        if (options != null)
            this.options = options;
        else
            this.options = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(OrderResources.Layout.item_defect_process_list, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only creates ItemViewHolder, so this check passes for every row it
        // builds.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            BeanForDefectDetail.DefectOptionsItem item = options.get(position);

            holder.processName.setText(item.flowName);
            if (item.operateTime != null && !item.operateTime.equals("")) {
                // A value with a space after its first character is split at spaces. For example,
                // 'A-B C' shows 'A/B' on the first line and 'C' on the second.
                if (item.operateTime.indexOf(" ") > 0) {
                    String[] tTimes = item.operateTime.split(" ");
                    // split drops trailing empty strings, so a value such as 'A-B ' gives one
                    // token: 'A/B' is shown and the second line stays invisible.
                    if (tTimes.length == 1) {
                        holder.processTime1.setVisibility(View.VISIBLE);
                        holder.processTime2.setVisibility(View.INVISIBLE);
                        holder.processTime1.setText(tTimes[0].replace("-", "/"));
                    } else if (tTimes.length > 1) {
                        holder.processTime1.setVisibility(View.VISIBLE);
                        holder.processTime2.setVisibility(View.VISIBLE);
                        holder.processTime1.setText(tTimes[0].replace("-", "/"));
                        holder.processTime2.setText(tTimes[1]);
                    }
                } else {
                    // A value with no space, or one that starts with a space, is shown unchanged,
                    // without the '-' to '/' replacement.
                    holder.processTime1.setVisibility(View.VISIBLE);
                    holder.processTime2.setVisibility(View.INVISIBLE);
                    holder.processTime1.setText(item.operateTime);
                }
            } else {
                // INVISIBLE rather than GONE, so both time views keep their space in the layout.
                holder.processTime1.setVisibility(View.INVISIBLE);
                holder.processTime2.setVisibility(View.INVISIBLE);
            }
            holder.processUser.setText(item.operateUser);
            // The reason line appears only for a non-empty reasonDesc, prefixed by a black label
            // parsed by Html.fromHtml. Otherwise the line is GONE.
            if (null != item.reasonDesc && !item.reasonDesc.equals("")) {
                String defectReason = item.reasonDesc;
                holder.defectReason.setVisibility(View.VISIBLE);
                holder.defectReason.setText(Html.fromHtml("<font color='black' size='20'>产生原因：</font>" + defectReason));
            } else {
                holder.defectReason.setVisibility(View.GONE);
            }
            //  处理描述的前五个字作为标题显示
            if (item.defectProposal != null && item.defectProposal.length() >= 5) {
                // For example, a 7-character proposal gives a 5-character black heading and a
                // 2-character body, and exactly 5 characters give an empty body.
                String head = item.defectProposal.substring(0, 5);
                String body = item.defectProposal.substring(5);
                // Each code listed below puts its status word in front of the body. Any other
                // code, such as '2', adds nothing.
                if (item.handleStatus != null) {
                    String status = null;
                    switch (item.handleStatus) {
                        case "0":
                            status = "已解决，";
                            break;
                        case "1":
                            status = "未解决，";
                            break;
                        case "3":
                            status = "下发，";
                            break;
                        case "4":
                            status = "驳回，";
                            break;
                        case "5":
                            status = "不合格，";
                            break;
                        case "6":
                            status = "合格，";
                            break;
                        case "7":
                            status = "关闭，";
                            break;
                    }
                    if (status != null)
                        body = status + body;
                }
                holder.processDesc.setText(Html.fromHtml("<font color='black' size='20'>" + head + "</font>" + body));
            } else {
                // Null proposals and proposals shorter than five characters are set as plain text,
                // with no heading and no status word.
                holder.processDesc.setText(item.defectProposal);
            }
            // Any non-null replaceParts shows the line, even an empty string. Five or more
            // characters get the same 5-character heading split as the description.
            if (item.replaceParts != null) {
                holder.replacePart.setVisibility(View.VISIBLE);
                if (item.replaceParts.length() >= 5) {
                    String head = item.replaceParts.substring(0, 5);
                    String body = item.replaceParts.substring(5);
                    holder.replacePart.setText(Html.fromHtml("<font color='black' size='20'>" + head + "</font>" + body));
                } else {
                    holder.replacePart.setText(item.replaceParts);
                }

            } else {
                holder.replacePart.setVisibility(View.GONE);
            }
            // The holder hides its grid for a null or empty list and otherwise refills it.
            holder.bindPictures(activity, item.getPhotoAddress());

            // The last position closes the timeline. flowCode 1000 selects ic_point_last, and any
            // other value selects ic_point_continue.
            if (position == getItemCount() - 1) {
                holder.processName.setTextColor(activity.getResources().getColor(OrderResources.Color.basic_text_green));

                holder.icPoint.setVisibility(View.GONE);
                holder.icPointLast.setVisibility(View.VISIBLE);
                if (item.flowCode == 1000) {
                    holder.icPointLast.setImageResource(OrderResources.Drawable2.ic_point_last);
                } else {
                    holder.icPointLast.setImageResource(OrderResources.Drawable2.ic_point_continue);
                }

            } else {
                // Other rows set their colour and both icons explicitly, because a recycled holder
                // may still carry the last-row styling.
                holder.processName.setTextColor(activity.getResources().getColor(OrderResources.Color.basic_black));

                holder.icPoint.setVisibility(View.VISIBLE);
                holder.icPointLast.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(OrderResources.Id.ic_point_last)
                ImageView icPointLast;
        @BindView(OrderResources.Id.ic_point)
        ImageView icPoint;
        @BindView(OrderResources.Id.gv_option_picture)
        GridView gvOptionPicture;
        /**
         * The same list instance is reused across binds. The grid adapter was built on it, so it
         * is refilled in place rather than replaced.
         */
        private ArrayList<String> pictures;
        /**
         * Created on the first bind that has photos. Later binds only notify it.
         */
        private PhotoGridAdapter pictureAdapter;
        @BindView(2131493157)
        TextView processName;
        @BindView(2131493158)
        TextView processTime1;
        @BindView(2131493159)
        TextView processTime2;
        @BindView(2131493156)
        TextView processDesc;
        @BindView(2131493160)
        TextView processUser;
        @BindView(2131493188)
        TextView replacePart;
        @BindView(OrderResources.Id.defect_reason)
        TextView defectReason;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Registered once per holder. It reads pictures at tap time and ignores taps made
            // before any pictures are set or past the end of the list.
            gvOptionPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (pictures == null || position >= pictures.size())
                        return;

                    ShowPictureActivity.start(view.getContext(), position, pictures);
                }
            });
        }

        void bindPictures(BaseMvpActivity activity, ArrayList<String> pic) {
            // A null or empty list only hides the grid. pictures and the adapter keep their old
            // contents.
            if (null == pic || pic.size() == 0) {
                gvOptionPicture.setVisibility(View.GONE);
            } else {
                gvOptionPicture.setVisibility(View.VISIBLE);
                if (pictures == null)
                    pictures = new ArrayList<String>();
                // Clearing and refilling the list the adapter already holds, then notifying,
                // updates the grid without creating a new adapter.
                pictures.clear();
                pictures.addAll(pic);

                if (pictureAdapter == null) {
                    pictureAdapter = new PhotoGridAdapter(pictures, activity, false);
                    gvOptionPicture.setAdapter(pictureAdapter);
                } else {
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
