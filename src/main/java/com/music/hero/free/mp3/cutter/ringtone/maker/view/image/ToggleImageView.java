/*
 * Keeps a checked flag that feeds the view's drawable state, so a state-aware image changes its
 * look, and tells one optional listener when the flag really flips. Only setChecked changes the
 * flag. refreshDrawableState makes the view rebuild its state, which calls onCreateDrawableState,
 * where the flag is read.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view.image;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image with a checked state (play/pause, record, check marks): a state_checked selector as its
 * image shows the state. A click does not toggle it; the owner calls setChecked.
 */
public class ToggleImageView extends AppCompatImageView {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public interface OnCheckedChangeListener {

        void onCheckedChanged(boolean isChecked);
    }

    private boolean checked;
    /**
     * Only one listener is kept: setting another replaces it, and null removes it.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    public ToggleImageView(Context context) {
        super(context);
    }

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The listener hears only real changes.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            // Runs before the listener, so the image already shows the new value when the listener
            // is called.
            refreshDrawableState();
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(checked);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes into this array in place
        // and needs room for the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            // When unchecked, nothing is merged, so the state lacks state_checked and the selector
            // falls back to its other item.
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
