/*
 * Both ends arrive as Number; each receiver picks the numeric type it reads.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * Told the selected range of a range bar whenever either end moves.
 */
public interface OnRangeChangeListener {
    void onRangeChanged(Number minValue, Number maxValue);
}
