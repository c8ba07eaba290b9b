package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.util.regex.Pattern;

public final class TimeUtil {
    public static int millisToSeconds(int millis) {
        return millis == -1 ? -1 : millis / 1000;
    }

    private static Pattern pattern;

}
