// Stand-in for the analytics SDK's constants.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

public class AnalyticsConstants {
    /**
     * Name of the analytics module, stored with each event.
     */
    public static final String umpName = "local";
}
