/*
 * Scales a text view's measured size by how the device screen compares with a reference screen.
 * The constructor reads fit flags, a mode and min/max bounds from XML attributes, then turns the
 * screen width and height in dp into two scale factors clamped to those bounds. onMeasure
 * multiplies EXACTLY measurements by these factors: per axis when that axis's fit flag is set, or,
 * in mode 1 or 2, one axis scaled with the other kept at the same aspect ratio. The factors are
 * computed once, at construction.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

public class AutoFitTextView extends AppCompatTextView {
    private boolean fitWidth;
    private boolean fitHeight;
    /**
     * 0 by default; 1 scales by width and 2 by height, each only when both measure specs are
     * EXACTLY.
     */
    private int fitMode;
    /**
     * Upper and lower bounds that clampTextSize applies to the scale factors; a value of 0 or
     * below disables that bound.
     */
    private float maxTextSize;
    private float minTextSize;

    private float widthScale;
    private float heightScale;

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoFitTextView);
        fitWidth = typedArray.getBoolean(R.styleable.AutoFitTextView_autoFitToWidth, false);
        fitHeight = typedArray.getBoolean(R.styleable.AutoFitTextView_autoFitToHeight, false);
        fitMode = typedArray.getInt(R.styleable.AutoFitTextView_autoFitMode, 0);

        maxTextSize = typedArray.getFloat(R.styleable.AutoFitTextView_autoFitMax, 0);
        minTextSize = typedArray.getFloat(R.styleable.AutoFitTextView_autoFitMin, 0);
        typedArray.recycle();

        // Scale factors relative to a 360x640 dp reference screen
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // This runs after min and max are read, so the bounds apply; e.g. 1080 px at density 3
        // gives 360.5 dp and a width scale near 1.0014.
        widthScale = clampTextSize(toDp(metrics, metrics.widthPixels) / 360);
        heightScale = clampTextSize(toDp(metrics, metrics.heightPixels) / 640);
    }

    private float clampTextSize(float textSize) {
        // A bound is used only if it is positive and max is not below min, so an inverted pair
        // disables both bounds.
        if (maxTextSize > 0 && maxTextSize >= minTextSize) {
            textSize = Math.min(textSize, maxTextSize);
        }

        if (minTextSize > 0 && maxTextSize >= minTextSize) {
            textSize = Math.max(textSize, minTextSize);
        }

        return textSize;
    }

    private static float toDp(DisplayMetrics metrics, float px) {
        // Adds 0.5 but keeps the fraction, so the result is half a dp above the exact value.
        return (px / metrics.density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width, height;
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && fitMode == 1) {
            // E.g. an exact 200x100 spec with widthScale 1.2 gives 240x120, keeping the original
            // ratio.
            width = (int) (widthSize * widthScale);
            height = (int) (width * ((heightSize * 1.0f) / widthSize));
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && fitMode == 2) {
            height = (int) (heightSize * heightScale);
            width = (int) (height * ((widthSize * 1.0f) / heightSize));
        } else {
            // An axis whose fit flag is off or whose spec is not EXACTLY falls back to the
            // standard default size.
            width = widthMode == MeasureSpec.EXACTLY && fitWidth ? (int) (widthSize * widthScale) : getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            height = heightMode == MeasureSpec.EXACTLY && fitHeight ? (int) (heightSize * heightScale) : getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }
}
