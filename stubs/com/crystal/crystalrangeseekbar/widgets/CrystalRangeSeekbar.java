/*
 * Maps touches linearly onto continuous float values between the bounds, without the library's
 * steps, gap or fixed-gap options.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.music.hero.free.mp3.cutter.ringtone.maker.view.OnRangeChangeListener;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.OnRangeFinalValueListener;

/**
 * Stand-in for the crystalrangeseekbar library's CrystalRangeSeekbar widget, written from its
 * callers: a bar with two draggable thumbs that select a range. absoluteMinValue/absoluteMaxValue
 * are the bounds and minStartValue/maxStartValue the start values of the lower and upper thumb;
 * they take effect as soon as they are set. Moving a
 * thumb, by dragging or by a setter, reports the range to the change listener; letting go of a
 * thumb reports its value to the final value listener.
 */
public class CrystalRangeSeekbar extends View {
    /**
     * These are plain public fields here; in the library the bounds and start values are set
     * through setters such as setMinValue and setMinStartValue, followed by apply().
     */
    public float absoluteMinValue = 0f;
    public float absoluteMaxValue = 100f;
    public float minStartValue = 0f;
    public float maxStartValue = 100f;

    // null until set, the start values minStartValue/maxStartValue stand in for them
    private Float selectedMin;
    private Float selectedMax;
    private OnRangeChangeListener changeListener;
    private OnRangeFinalValueListener finalValueListener;
    private boolean draggingMin;

    private final float thumbRadius;
    private final float barHeight;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint minThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maxThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only View reads attrs here, so the sizes and the four colours are fixed; the library
        // also reads its own XML attributes, such as bar colour and min and max values.
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10f * density;
        barHeight = 4f * density;
        barPaint.setColor(Color.parseColor("#3A4552"));
        rangePaint.setColor(Color.parseColor("#EAB555"));
        minThumbPaint.setColor(Color.parseColor("#4FC3F7"));
        maxThumbPaint.setColor(Color.parseColor("#BE332C"));
    }

    public void setOnRangeSeekbarChangeListener(OnRangeChangeListener listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeFinalValueListener listener) {
        finalValueListener = listener;
    }

    public Number getSelectedMinValue() {
        return minValue();
    }

    public Number getSelectedMaxValue() {
        return maxValue();
    }

    /**
     * Clamped to [lower bound, selected max].
     */
    public void setSelectedMinValue(Number value) {
        selectedMin = clamp(value.floatValue(), absoluteMinValue, maxValue());
        onRangeMoved();
    }

    /**
     * Clamped to [selected min, upper bound].
     */
    public void setSelectedMaxValue(Number value) {
        selectedMax = clamp(value.floatValue(), minValue(), absoluteMaxValue);
        onRangeMoved();
    }

    private float maxValue() {
        return clamp(selectedMax != null ? selectedMax : maxStartValue, absoluteMinValue, absoluteMaxValue);
    }

    private float minValue() {
        return clamp(selectedMin != null ? selectedMin : minStartValue, absoluteMinValue, maxValue());
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }

    private void onRangeMoved() {
        invalidate();
        if (changeListener != null) {
            changeListener.onRangeChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barWidth() {
        return Math.max(0f, getWidth() - getPaddingLeft() - getPaddingRight() - 2f * thumbRadius);
    }

    private float xOf(float value) {
        return absoluteMaxValue > absoluteMinValue ? barLeft() + (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue) * barWidth() : barLeft();
    }

    private float valueAt(float x) {
        float width = barWidth();
        float fraction = width > 0f ? clamp((x - barLeft()) / width, 0f, 1f) : 0f;
        return absoluteMinValue + fraction * (absoluteMaxValue - absoluteMinValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || absoluteMaxValue <= absoluteMinValue) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken. Between stacked thumbs the side of the touch decides.
                float min = minValue();
                float max = maxValue();
                float toMin = Math.abs(value - min);
                float toMax = Math.abs(value - max);
                draggingMin = toMin < toMax || (toMin == toMax && value <= min && min > absoluteMinValue);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    setSelectedMinValue(value);
                } else {
                    setSelectedMaxValue(value);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (finalValueListener != null) {
                    // Only the dragged thumb's value is reported here; the library's final value
                    // listener gets both the min and the max on release.
                    finalValueListener.onRangeFinalValueChanged(draggingMin ? getSelectedMinValue() : getSelectedMaxValue());
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(2f * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - barHeight / 2f;
        float bottom = centerY + barHeight / 2f;
        float minX = xOf(minValue());
        float maxX = xOf(maxValue());
        canvas.drawRect(barLeft(), top, barLeft() + barWidth(), bottom, barPaint);
        canvas.drawRect(minX, top, maxX, bottom, rangePaint);
        canvas.drawCircle(minX, centerY, thumbRadius, minThumbPaint);
        canvas.drawCircle(maxX, centerY, thumbRadius, maxThumbPaint);
    }
}
