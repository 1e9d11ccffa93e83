/*
 * Base for the row holders of BaseRecyclerAdapter: the constructor inflates the row and binds its
 * views, and bind(T) receives each data item the row shows.
 */
package com.lanrenor.common.widget.recycler;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Row holder of BaseRecyclerAdapter: inflates layoutId into the list and binds the subclass's
 * ButterKnife fields, so they are set when the subclass constructor body runs.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // Inflating against parent without attaching gives the row the list's layout params;
        // RecyclerView adds the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows one data item; subclasses fill their views here.
     */
    public void bind(T item) {
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
