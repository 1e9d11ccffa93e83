/*
 * A ViewGroup that lays out text tags left to right and wraps to a new row when the next tag does
 * not fit. setTextViews rebuilds the children from the item list. onMeasure and onLayout use the
 * same wrap rule and spacing, so measured height and placed rows agree. A click only reports the
 * tag's index; the caller changes the items and calls setTextViews again to show new selection.
 */
package com.lanrenor.common.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrenor.common.ResourceIds;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem.BeanForTextView;

import java.util.List;

/**
 * 一组文字标签，从左到右排开，一行放不下就换行。
 * 标签的选中状态和文字颜色取自 BeanForTextView.selected；点击只通知监听，切换状态由调用方来做。
 */
public class MultipleTextViewGroup extends ViewGroup {

    private OnTagClickListener tagClickListener;
    /**
     * The 8dp gap is used both between tags in a row and between rows.
     */
    private final int spacing;

    public MultipleTextViewGroup(Context context) {
        this(context, null);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dpToPx(8);
    }

    /**
     * 按 items 重建全部标签。itemWidth 是每个标签的最小宽度（dp），0 表示随文字宽度。
     */
    public void setTextViews(List<BeanForTextView> items, int itemWidth) {
        // Clearing first keeps children and list positions in step. A null list leaves the group
        // empty.
        removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            BeanForTextView item = items.get(i);
            TextView tag = new TextView(getContext());
            tag.setText(item.text);
            tag.setGravity(Gravity.CENTER);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setPadding(dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5));
            // dpToPx(0) is 0, so an itemWidth of 0 puts no minimum on the tag and it takes its
            // text width.
            tag.setMinWidth(dpToPx(itemWidth));
            tag.setBackgroundResource(ResourceIds.Drawable.bg_multiple_text_item);
            tag.setSelected(item.selected);
            tag.setTextColor(ContextCompat.getColor(getContext(),
                    item.selected ? ResourceIds.Color.basic_white : ResourceIds.Color.basic_text_gray));
            // Copied into a final local so each listener reports its own index, not the last value
            // of the loop.
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(v, position);
                    }
                }
            });
            addView(tag);
        }
    }

    public void setOnMultipleTVItemClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, everything stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each tag is measured at its natural size, so a tag wider than the row is not shrunk.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // Checking x > 0 keeps a tag that is too wide on its own row instead of starting an
            // empty row. For example, with a 300px row and tags of 120px: the first ends at x=128,
            // the second fits at 128+120=248 and moves x to 256, and the third (256+120=376)
            // starts a new row.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            // Subtracts the trailing gap, so in the example above the widest row is 248px.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which the loop never closes. With two rows of 30px the height is
        // 30+8+30=68.
        height += rowHeight;
        // An exact width is kept as given. Otherwise the group asks for its widest row plus
        // padding, within the parent's limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The available width equals onMeasure's maxWidth once the group has its measured width,
        // so rows break at the same tags.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Uses the same rule as onMeasure, measured from the left padding instead of from 0.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + spacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dpToPx(int dp) {
        // The cast truncates; for example, 8dp at density 1.5 gives 12px and at 2.625 gives 21px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }
}
