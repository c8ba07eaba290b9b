/*
 * Turns a millisecond duration into a clock-style string, dropping the hours field when it is
 * zero; the second method also appends tenths of a second.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.util.Locale;

public final class TimeFormatter {

    public static String formatDuration(long milliseconds) {
        // Seconds are truncated, not rounded: 3,725,999 ms gives 3725 s, split into 1 h, 2 min, 5
        // s and shown as "1:02:05".
        long seconds = (long) (milliseconds / 1000f);
        long hours = seconds / 3600;
        seconds = seconds % 3600;
        long minutes = seconds / 60;
        seconds = seconds % 60;

        if (hours == 0) {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }

        return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
    }

    public static String formatDurationWithTenths(long milliseconds) {
        // The remainder below one second is truncated to tenths, so 1,999 ms gives 9 and
        // "00:01.9".
        long tenths = (long) (milliseconds % 1000 / 100f);
        long seconds = milliseconds / 1000;

        long hours = seconds / 3600;
        seconds = seconds % 3600;
        long minutes = seconds / 60;
        seconds = seconds % 60;

        if (hours == 0) {
            return String.format(Locale.getDefault(), "%02d:%02d.%d", minutes, seconds, tenths);
        }

        return String.format(Locale.getDefault(), "%d:%02d:%02d.%d", hours, minutes, seconds, tenths);
    }
}
