/*
 * BaseRecyclerAdapter calls this only after checking that the index lies within its data list.
 */
package com.lanrenor.common.widget.recycler.listener;

/**
 * Click on a data row of BaseRecyclerAdapter; position counts data rows only, headers excluded.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
