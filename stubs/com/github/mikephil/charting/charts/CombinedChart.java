/*
 * Stand-in for the MPAndroidChart charting library, which can't be had here: a plain View that
 * holds its CombinedData (setData / getData) and draws it: bars and lines in the DrawOrder, each
 * data set against its left or right Y axis, the X labels from the X axis's formatter below the
 * plot, and grid lines, background, borders and bar shadows as set. A tap selects the entry
 * nearest to it at the tapped X value: the value-selected listener hears of it, and the marker
 * is filled in (MarkerView.refreshContent) and drawn beside it. Nothing is animated: animateX
 * just redraws.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends View {

    public enum DrawOrder {
        BAR, LINE
    }

    /**
     * The bar width is fixed here and split evenly among the bar sets, which stand side by side at
     * each X. In the library the width comes from BarData (0.85 by default), and sets only sit
     * side by side after groupBars is called.
     */
    private static final float BAR_WIDTH = 0.8f;   // in X units, shared by the bars at one X

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The description and legend can be configured but are never drawn here, while the library
     * draws both by default.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final RectF plot = new RectF();
    private final float[] xRange = new float[2];
    private final float[] leftRange = new float[2];
    private final float[] rightRange = new float[2];
    private CombinedData data;
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};
    private OnChartValueSelectedListener selectedListener;
    private boolean drawGridBackground = true;
    private boolean drawBarShadow;
    private boolean highlightFullBar;
    private boolean drawBorders;
    private MarkerView marker;
    private Entry highlighted;
    private AxisDependency highlightedAxis;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** The data to draw; a new one clears the selection. */
    public void setData(CombinedData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public CombinedData getData() {
        return data;
    }

    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Kept as given: the stand-in's bars are never stacked, so it changes nothing. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** The stand-in draws at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * Only a lifted finger is handled here. By default, the library's chart also drags,
     * pinch-zooms and double-tap-zooms.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && data != null) {
            select(event.getX(), event.getY());
        }
        return true;
    }

    private void select(float touchX, float touchY) {
        measureRanges();
        float span = xRange[1] - xRange[0];
        // The tap is rounded to a whole X, and only entries at exactly that X can be chosen, so an
        // entry whose X is not a whole number is never selected. The library instead takes the
        // entry nearest to the touch along X.
        float x = Math.round(xRange[0] + (touchX - plot.left) / plot.width() * span);
        List<DataSet<?>> sets = dataSets();
        int barSets = data.getBarData() == null ? 0 : data.getBarData().getDataSets().size();
        highlighted = null;
        Highlight highlight = null;
        float nearest = Float.MAX_VALUE;
        for (int s = 0; s < sets.size(); s++) {
            DataSet<?> set = sets.get(s);
            for (int k = 0; k < set.getEntryCount(); k++) {
                Entry e = set.getEntryForIndex(k);
                float distance = Math.abs(toPixelY(e.getY(), set.getAxisDependency()) - touchY);
                if (e.getX() == x && distance < nearest) {
                    nearest = distance;
                    highlighted = e;
                    highlightedAxis = set.getAxisDependency();
                    highlight = new Highlight(e.getX(), e.getY(), s < barSets ? s : s - barSets);
                }
            }
        }
        // A second tap on the selected entry selects it again here, whereas the library clears the
        // selection and calls onNothingSelected.
        if (highlighted == null) {
            if (selectedListener != null) {
                selectedListener.onNothingSelected();
            }
        } else {
            if (marker != null) {
                marker.refreshContent(highlighted, highlight);
            }
            if (selectedListener != null) {
                selectedListener.onValueSelected(highlighted, highlight);
            }
        }
        invalidate();
    }

    /** The bar sets, then the line sets. */
    private List<DataSet<?>> dataSets() {
        List<DataSet<?>> sets = new ArrayList<>();
        if (data != null && data.getBarData() != null) {
            sets.addAll(data.getBarData().getDataSets());
        }
        if (data != null && data.getLineData() != null) {
            sets.addAll(data.getLineData().getDataSets());
        }
        return sets;
    }

    /** The plot area and the ranges of the X axis and both Y axes, from the data and the axes. */
    private void measureRanges() {
        float pad = 8 * density;
        float labels = xAxis.isEnabled() ? 14 * density : 0f;
        plot.set(pad, pad, getWidth() - pad, getHeight() - pad - labels);
        float[] x = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (DataSet<?> set : dataSets()) {
            float[] y = set.getAxisDependency() == AxisDependency.RIGHT ? right : left;
            for (int k = 0; k < set.getEntryCount(); k++) {
                Entry e = set.getEntryForIndex(k);
                x[0] = Math.min(x[0], e.getX());
                x[1] = Math.max(x[1], e.getX());
                y[0] = Math.min(y[0], e.getY());
                y[1] = Math.max(y[1], e.getY());
            }
        }
        range(xAxis, x, xRange);
        range(axisLeft, left, leftRange);
        range(axisRight, right, rightRange);
    }

    private static void range(AxisBase axis, float[] dataRange, float[] out) {
        boolean empty = dataRange[0] > dataRange[1];
        out[0] = axis.getAxisMinimum(empty ? 0f : dataRange[0]);
        out[1] = axis.getAxisMaximum(empty ? 1f : dataRange[1]);
        if (out[1] <= out[0]) {
            out[1] = out[0] + 1f;
        }
    }

    private float toPixelX(float x) {
        return plot.left + (x - xRange[0]) / (xRange[1] - xRange[0]) * plot.width();
    }

    private float toPixelY(float y, AxisDependency axis) {
        float[] range = axis == AxisDependency.RIGHT ? rightRange : leftRange;
        return plot.bottom - (y - range[0]) / (range[1] - range[0]) * plot.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data nothing is drawn here; the library draws its no-data text instead.
        if (data == null) {
            return;
        }
        measureRanges();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        drawGrid(canvas);
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR && data.getBarData() != null) {
                drawBars(canvas, data.getBarData().getDataSets());
            } else if (order == DrawOrder.LINE && data.getLineData() != null) {
                drawLines(canvas, data.getLineData().getDataSets());
            }
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(Color.BLACK);
            canvas.drawRect(plot, paint);
        }
        if (highlighted != null && marker != null) {
            float y = toPixelY(highlighted.getY(), highlightedAxis);
            marker.draw(canvas, toPixelX(highlighted.getX()), y);
        }
    }

    /** The X labels and, where the axes ask for them, the grid lines at their label steps. */
    private void drawGrid(Canvas canvas) {
        paint.setStrokeWidth(density / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * density);
        if (xAxis.isEnabled()) {
            float step = xAxis.getLabelStep(xRange[0], xRange[1]);
            float baseline = getHeight() - 8 * density;
            float last = xRange[1] + 1e-4f;
            for (float v = xAxis.getFirstLabel(xRange[0], step); v <= last; v += step) {
                paint.setColor(Color.GRAY);
                canvas.drawText(xAxis.getFormattedLabel(v), toPixelX(v), baseline, paint);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(toPixelX(v), plot.top, toPixelX(v), plot.bottom, paint);
                }
            }
        }
        drawYGrid(canvas, axisLeft, AxisDependency.LEFT, leftRange);
        drawYGrid(canvas, axisRight, AxisDependency.RIGHT, rightRange);
    }

    /**
     * Only grid lines are drawn for the Y axes here; unlike the library, no Y-axis labels appear.
     */
    private void drawYGrid(Canvas canvas, YAxis axis, AxisDependency side, float[] range) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        paint.setColor(Color.LTGRAY);
        float step = axis.getLabelStep(range[0], range[1]);
        for (float v = axis.getFirstLabel(range[0], step); v <= range[1] + 1e-4f; v += step) {
            canvas.drawLine(plot.left, toPixelY(v, side), plot.right, toPixelY(v, side), paint);
        }
    }

    private void drawBars(Canvas canvas, List<BarDataSet> sets) {
        float width = BAR_WIDTH / Math.max(sets.size(), 1);
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            AxisDependency axis = set.getAxisDependency();
            float[] range = axis == AxisDependency.RIGHT ? rightRange : leftRange;
            float base = Math.max(range[0], Math.min(0f, range[1]));
            for (int k = 0; k < set.getEntryCount(); k++) {
                Entry e = set.getEntryForIndex(k);
                float left = toPixelX(e.getX() - BAR_WIDTH / 2 + s * width);
                float right = toPixelX(e.getX() - BAR_WIDTH / 2 + (s + 1) * width);
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, plot.top, right, plot.bottom, paint);
                }
                float top = toPixelY(Math.max(e.getY(), base), axis);
                float bottom = toPixelY(Math.min(e.getY(), base), axis);
                paint.setColor(e == highlighted ? set.getHighLightColor() : set.getColor());
                canvas.drawRect(left, top, right, bottom, paint);
                drawValue(canvas, set, e, (left + right) / 2, top);
            }
        }
    }

    private void drawLines(Canvas canvas, List<LineDataSet> sets) {
        for (LineDataSet set : sets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int k = 0; k < set.getEntryCount(); k++) {
                Entry e = set.getEntryForIndex(k);
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY(), set.getAxisDependency());
                if (k == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float mid = (prevX + x) / 2;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            // Any fill colour with some alpha draws an area under the line here; the library fills
            // only after setDrawFilled(true).
            if (Color.alpha(set.getFillColor()) > 0) {
                Path fill = new Path(path);
                fill.lineTo(prevX, plot.bottom);
                fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), plot.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int k = 0; k < set.getEntryCount(); k++) {
                Entry e = set.getEntryForIndex(k);
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY(), set.getAxisDependency());
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, 3 * density, paint);
                drawValue(canvas, set, e, x, y - 3 * density);
            }
        }
    }

    private void drawValue(Canvas canvas, DataSet<?> set, Entry e, float x, float bottom) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * density);
        canvas.drawText(Utils.formatNumber(e.getY(), 1, true), x, bottom - 2 * density, paint);
    }
}
