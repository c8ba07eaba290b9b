/*
 * Abstracts wall-clock, elapsed and nanosecond time readings behind one replaceable type.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

public abstract interface Clock {
    public long getNowMillis();

    public long getElapsedMillis();

    public long getNanoTime();
}
