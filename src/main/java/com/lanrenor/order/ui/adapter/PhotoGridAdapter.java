/*
 * Shows up to four photos from a list of image paths in a grid, loading each through Glide, with
 * an optional delete button on each cell. Tapping delete asks for confirmation in a dialog. On the
 * positive button the path is removed from the list, the registered listener gets the removed
 * index, and the grid is redrawn. The adapter keeps the list reference it was given, unless that
 * was null, so removals show in the caller's list too.
 */
package com.lanrenor.order.ui.adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.order.OrderResources;

import java.util.ArrayList;

import library.base.BaseActivity;
import library.base.BaseMvpActivity;

/**
 * @Description:照片gridView适配器
 */
public class PhotoGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private BaseActivity activity;
    private ArrayList<String> photoPaths;
    public OnPhotoAddedListener onPhotoDeleteListener;

    /**
     * Defaults to true, which the two-argument constructor leaves in place.
     */
    private boolean showDeleteButton = true;

    public  PhotoGridAdapter(ArrayList<String> photoPaths, BaseActivity activity,boolean showDeleteButton){
        this.photoPaths = photoPaths;
        this.activity = activity;
        if(this.photoPaths == null){
            this.photoPaths = new ArrayList<>();
        }
        this.inflater = LayoutInflater.from(activity);
        this.showDeleteButton = showDeleteButton;
    }

    public PhotoGridAdapter(ArrayList<String> photoPaths,BaseMvpActivity activity) {
        this.photoPaths = photoPaths;
        this.activity = activity;
        if(this.photoPaths == null){
            this.photoPaths = new ArrayList<>();
        }
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // Caps the grid at four cells: six paths give a count of 4, three paths give 3.
        return photoPaths == null ? 0 :photoPaths.size() <= 4 ? photoPaths.size() : 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoGridViewHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(OrderResources.Layout.item_published_grida,parent,false);
            holder = new PhotoGridViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (PhotoGridViewHolder) convertView.getTag();
        }
        String path = photoPaths.get(position);
        // Loads at high priority into the cell's image view; passing the activity to Glide ties
        // the request to that activity's lifecycle.
        Glide.with(activity).load(path).priority(Priority.HIGH).into(holder.imageView);
        if(showDeleteButton){
            holder.deleteButton.setVisibility(View.VISIBLE);
        }else{
            holder.deleteButton.setVisibility(View.GONE);
        }
        // The delete listener is built once in the holder constructor and reads this field at
        // click time. Updating it on each bind makes a tap remove the index the cell now shows.
        holder.position = position;
        return convertView;
    }

    public class PhotoGridViewHolder {

        public int position;
        View itemView;
        private final ImageView imageView;
        private final ImageView deleteButton;

        PhotoGridViewHolder(View itemView) {
            this.itemView = itemView;
            imageView = (ImageView) itemView.findViewById(OrderResources.Id.iv_image);
            deleteButton = (ImageView) itemView.findViewById(OrderResources.Id.bt_del);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showMessageDialog(activity,"确认删除照片?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button deletes, and every button press dismisses
                            // the dialog.
                            if(which == DialogInterface.BUTTON_POSITIVE){
                                // 删除指定索引图片
                                photoPaths.remove(position);
                                // The index is reported after the path is already removed, so at
                                // that index the list now holds the following photo, if there is
                                // one.
                                if(onPhotoDeleteListener !=null){
                                    onPhotoDeleteListener.onDelete(position);
                                }
                                notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        }
                    });

                }
            });
        }
    }

    /**
     * Callback fired after a confirmed deletion, with the index that was removed.
     */
    public interface OnPhotoAddedListener{
        void onDelete(int index);
    }
    public void setOnPhotoDeleteListener(  OnPhotoAddedListener listener){
        this.onPhotoDeleteListener = listener;
    }
}
