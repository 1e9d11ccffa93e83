/*
 * Animates a voice level in one of two modes chosen by the viewMode attribute: a middle bar under
 * a fan of sine curves, or a row of rectangles scrolling to the right. Every onDraw ends with
 * refresh, so the view keeps redrawing itself. setVolume only sets a target; during drawing, the
 * amplitude steps toward that target and then decays back to a floor of 15. Wave mode advances
 * phase and amplitude at most once per lineSpeed milliseconds, while rect mode advances them on
 * every frame, with frames posted about 30 ms apart.
 */
package library.speech;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import library.speech.SpeechResources.StyleableIds;

public class VoiceLineView extends View {
    private final int defaultMode = 0;
    private final int rectMode = 1;
    private Paint middleLinePaint;
    private Paint wavePaint;
    private int viewMode = 0;
    private int middleLineColor = Color.BLACK;
    private int voiceLineColor = Color.BLACK;
    private float middleLineHeight = 4;
    private int sensibility = 4;
    private float maxVolume = 100;
    private float phase = 0;
    /**
     * Set by setVolume when a level passes the threshold. It is cleared by the first update that
     * finds amplitude at or above the target, after which amplitude decays.
     */
    private boolean volumeActive = false;
    private float amplitude = 15;
    private int fineness = 1;
    private float targetAmplitude = 1;
    private long scrollOffset = 50;
    private float rectWidth = 25;
    private float rectSpace = 5;
    private float rectInitHeight = 4;
    private List<Rect> rects;
    private long lastPhaseTime = 0;
    private int lineSpeed = 90;

    public VoiceLineView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // lineCount is read in both modes but is used only to size the wave path list in default
        // mode.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.VoiceLineView);
        viewMode = typedArray.getInt(StyleableIds.VoiceLineView_viewMode, defaultMode);
        int lineCount = typedArray.getInt(StyleableIds.VoiceLineView_lineCount, 20);
        voiceLineColor = typedArray.getColor(StyleableIds.VoiceLineView_voiceLine, Color.BLACK);
        maxVolume = typedArray.getFloat(StyleableIds.VoiceLineView_maxVolume, 100);
        sensibility = typedArray.getInt(StyleableIds.VoiceLineView_sensibility, 4);

        if (viewMode == rectMode) {
            rectWidth = typedArray.getDimension(StyleableIds.VoiceLineView_rectWidth, 25);
            rectSpace = typedArray.getDimension(StyleableIds.VoiceLineView_rectSpace, 5);
            rectInitHeight = typedArray.getDimension(StyleableIds.VoiceLineView_rectInitHeight, 4);
        } else if (viewMode == defaultMode) {
            middleLineColor = typedArray.getColor(StyleableIds.VoiceLineView_middleLine, Color.BLACK);
            middleLineHeight = typedArray.getDimension(StyleableIds.VoiceLineView_middleLineHeight, 4);
            lineSpeed = typedArray.getInt(StyleableIds.VoiceLineView_lineSpeed, 90);
            fineness = typedArray.getInt(StyleableIds.VoiceLineView_fineness, 1);
            wavePaths = new ArrayList<>(lineCount);
            for (int i = 0; i < lineCount; i++) {
                wavePaths.add(new Path());
            }
        }
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewMode == rectMode) {
            drawRects(canvas);
        } else {
            drawMiddleLine(canvas);
            drawWaves(canvas);
        }
        refresh();
    }


    /**
     * 画中线
     */
    private void drawMiddleLine(Canvas canvas) {
        if (middleLinePaint == null) {
            middleLinePaint = new Paint();
            middleLinePaint.setColor(middleLineColor);// 设置颜色
            middleLinePaint.setAntiAlias(true);// 设置画笔为抗锯齿
        }

        canvas.save();
        // Draws a filled band middleLineHeight tall, centred on the vertical midpoint and spanning
        // the full width.
        canvas.drawRect(0, getHeight() / 2 - middleLineHeight / 2, getWidth(), getHeight() / 2 + middleLineHeight / 2, middleLinePaint);
        canvas.restore();
    }

    List<Path> wavePaths = null;

    private void drawWaves(Canvas canvas) {
        // Between lineSpeed ticks, phase and amplitude stay fixed and the same curves are redrawn.
        updatePhase();
        if (wavePaint == null) {
            wavePaint = new Paint();
            wavePaint.setColor(voiceLineColor);
            wavePaint.setAntiAlias(true);
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setStrokeWidth(2);
        }
        canvas.save();
        float w = 0;
        int centerY = getHeight() / 2;
        float tempY;

        // Each path restarts at the midpoint of the right edge and is then extended leftward in
        // steps of fineness pixels.
        for (int i = 0; i < wavePaths.size(); i++) {
            wavePaths.get(i).reset();
            wavePaths.get(i).moveTo(getWidth(), getHeight() / 2);
        }

        for (float x = getWidth() - 1; x >= 0; x -= fineness) {
            // Builds a parabolic envelope 4A(x/W)(1 − x/W), which is zero at both edges. At x =
            // W/2 it equals the amplitude A, since 4·A·0.5·0.5 = A.
            w = 4 * amplitude * x / getWidth() - 4 * amplitude * x * x / getWidth() / getWidth();
            for (int i = 1; i <= wavePaths.size(); i++) {
                tempY = w * (float) Math.sin(Math.PI * (x - Math.pow(1.22, i)) / 180 - phase);
                // The y offset reduces to tempY·(2i − 15)/n around centerY. With n = 20, the
                // factor runs from −13/20 for i = 1 to 25/20 for i = 20.
                wavePaths.get(i - 1).lineTo(x, (2 * i * tempY / wavePaths.size()) - tempY * 15 / wavePaths.size() + centerY);
            }
        }
        for (int i = 0; i < wavePaths.size(); i++) {
            // The last path is opaque and the others fade by index. With 20 paths, i = 10 gets
            // alpha 65, and path 0 gets 0, so it is skipped.
            if (i == wavePaths.size() - 1) {
                wavePaint.setAlpha(255);
            } else {
                wavePaint.setAlpha(i * 130 / wavePaths.size());
            }
            if (wavePaint.getAlpha() > 0) {
                canvas.drawPath(wavePaths.get(i), wavePaint);
            }
        }
        canvas.restore();
    }


    private void drawRects(Canvas canvas) {
        if (wavePaint == null) {
            wavePaint = new Paint();
            wavePaint.setColor(voiceLineColor);
            wavePaint.setAntiAlias(true);
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setStrokeWidth(2);
        }
        if (rects == null)
            rects = new LinkedList<>();

        // With the default width 25 and space 5, rectOffset is 30. As scrollOffset grows by 6 per
        // frame, the remainder test passes once per 30 px; for example, 62 % 30 = 2 adds a rect.
        int rectOffset = (int) (rectSpace + rectWidth);
        if (scrollOffset % rectOffset < 6) {
            // Coordinates are fixed in unscrolled space. At scrollOffset 62 the left edge is −25 −
            // 10 − 62 + 2 = −95 and the right edge is −70; after translating by 62 they sit at −33
            // to −8, just off the left edge, and later frames slide them right. The height is
            // rectInitHeight plus the current amplitude, except when amplitude is exactly 10.
            Rect rect = new Rect((int) (-rectWidth - 10 - scrollOffset + scrollOffset % rectOffset),
                    (int) (getHeight() / 2
                            - rectInitHeight / 2
                            - (amplitude == 10 ? 0 : amplitude / 2)),
                    (int) (-10 - scrollOffset + scrollOffset % rectOffset),
                    (int) (getHeight() / 2
                            + rectInitHeight / 2
                            + (amplitude == 10 ? 0 : amplitude / 2)));
            // Holds roughly one screen width of rects plus two, dropping the oldest from the head
            // of the LinkedList.
            if (rects.size() > getWidth() / (rectSpace + rectWidth) + 2)
                rects.remove(0);
            rects.add(rect);
        }
        canvas.translate(scrollOffset, 0);
        for (int i = rects.size() - 1; i >= 0; i--) {
            canvas.drawRect(rects.get(i), wavePaint);
        }
        updateScroll();
    }


    /****
     * 设置音量
     *****/
    public void setVolume(int volume) {
        // Levels at or below maxVolume·sensibility/25, which is 16 with the defaults, are ignored.
        // Otherwise the target is height·volume/2/maxVolume; for example, height 200 and volume
        // 150 give 150.
        if (volume > maxVolume * sensibility / 25) {
            volumeActive = true;
            targetAmplitude = getHeight() * volume / 2 / maxVolume;
        }
    }

    private void updatePhase() {
        if (lastPhaseTime == 0) {
            lastPhaseTime = System.currentTimeMillis();
            phase += 1.5;
        } else if (System.currentTimeMillis() - lastPhaseTime > lineSpeed) {
            lastPhaseTime = System.currentTimeMillis();
            phase += 1.5;
        } else {
            return;
        }
        // Amplitude rises by height/30 (integer division) while active and below the target.
        // Otherwise it decays and is floored at 15; for example, a height of 300 gives steps of
        // 10.
        if (amplitude < targetAmplitude && volumeActive) {
            amplitude += getHeight() / 30;
        } else {
            volumeActive = false;
            if (amplitude <= 15)
                amplitude = 15;
            else if (amplitude < getHeight() / 30)
                amplitude -= getHeight() / 60;
            else
                amplitude -= getHeight() / 30;
        }
    }

    private void updateScroll() {
        scrollOffset += 6;
        if (amplitude < targetAmplitude && volumeActive) {
            amplitude += getHeight() / 30;
        } else {
            volumeActive = false;
            if (amplitude <= 15)
                amplitude = 15;
            else if (amplitude < getHeight() / 30)
                amplitude -= getHeight() / 60;
            else
                amplitude -= getHeight() / 30;
        }
    }

    /**
     * 刷新画布
     */
    public void refresh() {
        // Rect mode schedules the next frame 30 ms later. Wave mode invalidates at once and relies
        // on the time check in updatePhase to pace the motion.
        if (viewMode == rectMode) {
            postInvalidateDelayed(30);
        } else {
            invalidate();
        }
    }
}
