/*
 * onViewPagerPageChanged only stores the page and fraction, then invalidates. All position math
 * happens in onDraw from the child tabs' current bounds, so the bar follows the tabs after a
 * relayout as well.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside SlidingTabLayout. It draws the indicator bar under the selected tab and
 * slides it toward the next tab while the pager is swiped.
 */
class TabStripView extends LinearLayout {

    /**
     * Indicator colors by tab position, repeating when there are fewer colors than tabs.
     */
    static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {

        /**
         * Holds one color by default, so every tab gets black until colors is replaced.
         */
        int[] colors = {Color.BLACK};

        @Override
        public int getIndicatorColor(int position) {
            return colors[position % colors.length];
        }
    }

    /**
     * Used instead of defaultTabColorizer when set.
     */
    SlidingTabLayout.TabColorizer customTabColorizer;
    final SimpleTabColorizer defaultTabColorizer = new SimpleTabColorizer();
    /**
     * Widest the indicator gets, in pixels, centered under its tab; 0 means the tab's width.
     */
    int tabStripWidth;
    /**
     * Indicator height in dp.
     */
    float tabStripHeight = 2;

    private final Paint indicatorPaint = new Paint();
    private int selectedPosition;
    private float selectionOffset;

    TabStripView(Context context) {
        super(context);
        // A LinearLayout skips onDraw by default; without this line the bar would never be drawn.
        setWillNotDraw(false);
    }

    /**
     * positionOffset is the fraction of the way from the tab at position to the next one.
     */
    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A position with no matching child draws nothing rather than reading a missing view.
        if (selectedPosition >= getChildCount()) {
            return;
        }
        SlidingTabLayout.TabColorizer colorizer = customTabColorizer != null
                ? customTabColorizer
                : defaultTabColorizer;
        View selected = getChildAt(selectedPosition);
        float left = selected.getLeft();
        float right = selected.getRight();
        int color = colorizer.getIndicatorColor(selectedPosition);
        if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
            View next = getChildAt(selectedPosition + 1);
            // Slides linearly between tabs. For example, offset 0.25 from a tab at 0 to 100 toward
            // one at 100 to 300 gives left 25 and right 150. The color blends by the same
            // fraction.
            left += selectionOffset * (next.getLeft() - left);
            right += selectionOffset * (next.getRight() - right);
            color = ColorUtils.blendARGB(color,
                    colorizer.getIndicatorColor(selectedPosition + 1), selectionOffset);
        }
        if (tabStripWidth > 0 && right - left > tabStripWidth) {
            // Centers the narrower bar: with 25 to 150 and a width of 80, left is (175 - 80) / 2 =
            // 47.5 and right is 127.5. A tab already narrower keeps its own width.
            left = (left + right - tabStripWidth) / 2;
            right = left + tabStripWidth;
        }
        indicatorPaint.setColor(color);
        // Converts dp to pixels, so 2 dp at density 3 is 6 pixels, drawn flush with the strip's
        // bottom.
        float height = tabStripHeight * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }
}
