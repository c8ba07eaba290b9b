/*
 * CardView that, on API levels below Lollipop, sets a content padding of -8 dp on every side from
 * each of its three constructors; on Lollipop and later the padding is left as is.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class CompatCardView extends CardView {

    public CompatCardView(Context context) {
        super(context);
        applyCompatPadding();
    }

    public CompatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCompatPadding();
    }

    public CompatCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCompatPadding();
    }

    private void applyCompatPadding() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The negative value, converted to pixels, pulls the content 8 dp outward on each
            // side.
            int padding = DisplayUtils.dpToPx(getContext(), -8.0F);
            setContentPadding(padding, padding, padding, padding);
        }
    }
}
