/*
 * Adds nothing to DividerItemDecoration: the constructor passes context and orientation straight
 * through.
 */
package com.lanrenor.common.widget.recycler;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The theme's list divider between rows; orientation is DividerItemDecoration.VERTICAL (1) or
 * HORIZONTAL (0).
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
