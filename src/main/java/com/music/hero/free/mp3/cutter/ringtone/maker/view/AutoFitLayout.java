/*
 * FrameLayout that scales its exact measured size by the screen's size relative to a 360 by 640 dp
 * baseline. The constructor reads fit flags, mode and optional bounds from XML and fixes clamped
 * width and height factors once. onMeasure applies those factors to exact specs and measures every
 * child to fill the padded inner area exactly.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

public class AutoFitLayout extends FrameLayout {

    private boolean fitWidth, fitHeight;
    private int fitMode;
    private float maxValue, minValue;
    private float widthScale, heightScale;

    public AutoFitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoFitLayout);
        fitWidth = a.getBoolean(R.styleable.AutoFitLayout_autoFitToWidth, false);
        fitHeight = a.getBoolean(R.styleable.AutoFitLayout_autoFitToHeight, false);
        fitMode = a.getInt(R.styleable.AutoFitLayout_autoFitMode, 0);
        maxValue = a.getFloat(R.styleable.AutoFitLayout_autoFitMax, 0);
        minValue = a.getFloat(R.styleable.AutoFitLayout_autoFitMin, 0);
        a.recycle();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Example: 1080 by 1920 px at density 3 gives 360.5 and 640.5 dp, so widthScale is about
        // 1.0014 and heightScale about 1.0008.
        widthScale = toDp(displayMetrics, displayMetrics.widthPixels) / 360;
        heightScale = toDp(displayMetrics, displayMetrics.heightPixels) / 640;
        widthScale = clampToRange(widthScale);
        heightScale = clampToRange(heightScale);
    }

    /**
     * A bound applies only when it is positive and max is not below min; with max left at 0 and
     * min positive, max >= min fails, so neither bound applies.
     */
    private float clampToRange(float value) {
        if (maxValue > 0 && maxValue >= minValue) {
            value = Math.min(value, maxValue);
        }
        if (minValue > 0 && maxValue >= minValue) {
            value = Math.max(value, minValue);
        }
        return value;
    }

    private static float toDp(DisplayMetrics displayMetrics, float px) {
        // The 0.5 is added to the float result and not truncated, so it raises each dp value by
        // half a unit.
        return px / displayMetrics.density + 0.5f;
    }

    public AutoFitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width, height;
        // fitMode 2 scales by height, fitMode 1 by width, both keeping the aspect ratio
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && fitMode == 2) {
            height = (int) (heightSize * heightScale);
            width = (int) (height * ((float) widthSize / heightSize));
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && fitMode == 1) {
            // Example: exact 300 by 200 with widthScale 1.2 gives width 360 and height 360 * 200 /
            // 300 = 240.
            width = (int) (widthSize * widthScale);
            height = (int) (width * ((float) heightSize / widthSize));
        } else {
            // Each axis is scaled on its own, only when its spec is exact and its flag is set, so
            // the aspect ratio can change here.
            if (widthMode == MeasureSpec.EXACTLY && fitWidth)
                width = (int) (widthSize * widthScale);
            else width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

            if (heightMode == MeasureSpec.EXACTLY && fitHeight)
                height = (int) (heightSize * heightScale);
            else height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        // Children get exact specs for the padded inner box, so each one fills it whatever its own
        // layout params say; measureChildren skips GONE children.
        int childWidth = width - getPaddingLeft() - getPaddingRight(),
                childHeight = height - getPaddingBottom() - getPaddingTop();
        measureChildren(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
    }
}
