/*
 * Draws text with a vertical two-color gradient spanning the view's full height, rebuilt on every
 * size change so it always matches the current height.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class GradientTextView extends AppCompatTextView {

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from y 0 to h, and CLAMP holds the end colors beyond that range.
        Shader shader = new LinearGradient(0, 0, 0, h,
                Color.parseColor("#489BC2"),
                Color.parseColor("#5F4792"),
                Shader.TileMode.CLAMP);
        getPaint().setShader(shader);
    }
}
