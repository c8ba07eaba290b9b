/*
 * Draws a round avatar. With no text, the normal image drawing runs inside a circular clip. With
 * text, a filled circle and one centered uppercase letter replace the image entirely. setText
 * stores only the first code point and asks for a redraw, and onDraw picks its branch by whether
 * that field is null.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Round avatar: the image is clipped to a circle. When text is set (a contact without a photo),
 * its first letter is drawn centered on a plain circle instead.
 */
public class CircleTextImageView extends AppCompatImageView {

    /**
     * Rebuilt on every image draw, but kept as a field so onDraw creates no new Path per frame.
     */
    private final Path circle = new Path();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public CircleTextImageView(Context context) {
        this(context, null);
    }

    public CircleTextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fill color for the letter circle is fixed here and is not read from attributes.
        circlePaint.setColor(Color.parseColor("#5F4792"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Null or empty shows the image.
     */
    public void setText(String text) {
        // offsetByCodePoints keeps a surrogate pair whole, so a supplementary character is never
        // cut in half; for example "anna" becomes "A".
        this.text = TextUtils.isEmpty(text) ? null
                : text.substring(0, text.offsetByCodePoints(0, 1)).toUpperCase(Locale.getDefault());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Uses the largest circle that fits inside the view: a 100x60 view gets a radius of 30
        // centered at (50, 30).
        float radius = Math.min(cx, cy);
        if (text != null) {
            canvas.drawCircle(cx, cy, radius, circlePaint);
            // The text size equals the radius, so the letter scales with the view.
            textPaint.setTextSize(radius);
            // ascent is negative and descent positive, so subtracting half their sum lowers the
            // baseline until the glyph's vertical middle sits on cy.
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        } else {
            circle.reset();
            circle.addCircle(cx, cy, radius, Path.Direction.CW);
            // save and restore limit the clip to the image drawing, so drawing after it on the
            // same canvas is not clipped.
            canvas.save();
            canvas.clipPath(circle);
            super.onDraw(canvas);
            canvas.restore();
        }
    }
}
