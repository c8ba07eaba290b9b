/*
 * Converts milliseconds to whole seconds by truncation, so 1999 gives 1; -1 stays -1.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

public final class TimeUtil {
    public static int millisToSeconds(int millis) {
        return millis == -1 ? -1 : millis / 1000;
    }
}
