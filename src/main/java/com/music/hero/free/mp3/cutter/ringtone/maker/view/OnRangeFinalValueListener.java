/*
 * The value arrives as Number, so receivers choose intValue, floatValue or similar.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * Told the value of a range bar's thumb when the user lets go of it.
 */
public interface OnRangeFinalValueListener {
    void onRangeFinalValueChanged(Number value);
}
