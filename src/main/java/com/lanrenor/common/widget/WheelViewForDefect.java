/*
 * Draws a vertical wheel of strings, with the current item between two horizontal lines at the
 * view's center, and lets the user drag it to pick another item. selectedIndex is the item at rest
 * on the center line, and dragOffset is how far the finger has moved it; onDraw places item i at
 * center + (i - selectedIndex) * itemHeight + dragOffset. Touch handling updates these two fields.
 * On release, indexAt turns the drag into a new index and dragOffset returns to zero. setData and
 * setDefault change the same state without calling the listener.
 */
package com.lanrenor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.lanrenor.common.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮（缺陷类型用），外观和属性同 WheelViewForDevice：中间两条线之间是选中项，选中项字号更大、换色。
 * 上下拖动后松手，停在离中线最近的一项并通知 onSelected；拖动中通知 onScrolling。
 */
@SuppressLint("ClickableViewAccessibility")
public class WheelViewForDefect extends View {

    /**
     * Held by reference, not copied, and never null, since setData replaces null with an empty
     * list.
     */
    private List<String> data = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * Pixels of the drag in progress, positive when the finger moves down, and zero whenever no
     * drag is active.
     */
    private float dragOffset = 0;
    private float downY;

    /**
     * These field values only apply with the one-argument constructor; the attribute constructors
     * overwrite them with readAttributes' own defaults, so itemHeight becomes 32 instead of 50.
     */
    private int itemHeight = 50;
    private int visibleCount = 7;
    private float normalTextSize = 14;
    private float selectedTextSize = 22;
    private int normalTextColor = 0xff000000;
    private int selectedTextColor = 0xffff0000;
    private int lineColor = 0xff000000;
    private float lineWidth = 2;
    /**
     * When false, touches are swallowed and the wheel cannot be dragged, but setDefault still
     * moves it.
     */
    private boolean enabled = true;
    private int gravity = Gravity.LEFT;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener selectListener;

    public WheelViewForDefect(Context context) {
        super(context);
    }

    public WheelViewForDefect(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public WheelViewForDefect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // getDimension returns pixels, so itemHeight and both text sizes are pixel values; recycle
        // must come after the last read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.WheelView);
        itemHeight = (int) attributes.getDimension(ResourceIds.Styleable.WheelView_unitHight, 32);
        normalTextSize = attributes.getDimension(ResourceIds.Styleable.WheelView_normalTextSize, 14);
        selectedTextSize = attributes.getDimension(ResourceIds.Styleable.WheelView_selectedTextSize, 22);
        visibleCount = attributes.getInt(ResourceIds.Styleable.WheelView_itemNumber, 7);
        normalTextColor = attributes.getColor(ResourceIds.Styleable.WheelView_normalTextColor, 0xff000000);
        selectedTextColor = attributes.getColor(ResourceIds.Styleable.WheelView_selectedTextColor, 0xffff0000);
        lineColor = attributes.getColor(ResourceIds.Styleable.WheelView_lineColor, 0xff000000);
        lineWidth = attributes.getDimension(ResourceIds.Styleable.WheelView_lineHeight, 2);
        enabled = attributes.getBoolean(ResourceIds.Styleable.WheelView_isEnable, true);
        attributes.recycle();
    }

    /**
     * Only LEFT and RIGHT are matched exactly; any other value, including Gravity.CENTER or
     * Gravity.START, centers the text.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /**
     * 换一组数据，回到第一项。
     */
    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        selectedIndex = 0;
        dragOffset = 0;
        invalidate();
    }

    /**
     * 直接停到第 selectedIndex 项，不通知监听；越界时不动。
     */
    public void setDefault(int selectedIndex) {
        // Checks against the size of the current data, so call setData first; before that, any
        // index past the old list is ignored.
        if (selectedIndex < 0 || selectedIndex >= data.size()) {
            return;
        }
        this.selectedIndex = selectedIndex;
        dragOffset = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for visibleCount rows (7 rows of 32 px give 224 px), but resolveSize lets an
        // exact or smaller parent limit win; width takes whatever the parent offers.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(itemHeight * visibleCount, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when disabled or empty, so the parent never receives the gesture, and
        // the listener is never called with an index into an empty list.
        if (!enabled || data.isEmpty()) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the down point, not from the last move, so each move
                // replaces the previous offset.
                dragOffset = event.getY() - downY;
                invalidate();
                if (selectListener != null) {
                    // Reports the item that would end on the center line if the finger lifted now.
                    int index = indexAt(dragOffset);
                    selectListener.onScrolling(index, data.get(index));
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is settled the same way as a release, so it still selects an
            // item and calls onSelected.
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = indexAt(event.getY() - downY);
                dragOffset = 0;
                invalidate();
                if (selectListener != null) {
                    // onSelected runs on every release, even when the index did not change.
                    selectListener.onSelected(selectedIndex, data.get(selectedIndex));
                }
                break;
        }
        return true;
    }

    /**
     * 拖动 offset 像素后停在中线上的那一项：向下拖是往前翻。
     */
    private int indexAt(float offset) {
        // Each full item height dragged moves one item, rounded to the nearest: with itemHeight 32
        // and selectedIndex 3, a 70 px downward drag gives 3 - round(2.19) = 1, and a 100 px
        // upward drag gives 3 - round(-3.13) = 6. The result is clamped to the first and last
        // item, so dragging past an end stops there.
        int index = selectedIndex - Math.round(offset / itemHeight);
        return Math.max(0, Math.min(data.size() - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        // The two lines are itemHeight apart and centered on the view's middle, framing exactly
        // one row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        for (int i = 0; i < data.size(); i++) {
            float itemCenter = centerY + (i - selectedIndex) * itemHeight + dragOffset;
            // Skips rows that lie more than one itemHeight beyond the top or bottom edge; rows
            // partly in view are still drawn.
            if (itemCenter < -itemHeight || itemCenter > getHeight() + itemHeight) {
                continue;
            }
            // 离中线越近字越大，正中时为 selectedTextSize
            float distance = Math.min(1f, Math.abs(itemCenter - centerY) / itemHeight);
            // Only a row within half an itemHeight of center gets the selected color. With sizes
            // 14 and 22, a row 0.25 of an item from center is drawn at 14 + 8 * 0.75 = 20 px, and
            // a row past the halfway mark drops back to 14.
            boolean selected = distance < 0.5f;
            textPaint.setColor(selected ? selectedTextColor : normalTextColor);
            textPaint.setTextSize(selected ? normalTextSize + (selectedTextSize - normalTextSize) * (1 - distance)
                    : normalTextSize);
            // Text wider than the view is cut with an ellipsis at the end, measured at the size
            // just set.
            String text = TextUtils.ellipsize(data.get(i), textPaint, getWidth(), TextUtils.TruncateAt.END).toString();
            float textWidth = textPaint.measureText(text);
            float x;
            if (gravity == Gravity.LEFT) {
                x = 0;
            } else if (gravity == Gravity.RIGHT) {
                x = getWidth() - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2;
            }
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent + descent puts the baseline where
            // the glyphs sit centered on itemCenter.
            canvas.drawText(text, x, itemCenter - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }

    public interface OnSelectListener {
        void onSelected(int selectedIndex, String content);

        void onScrolling(int selectedIndex, String content);
    }
}
