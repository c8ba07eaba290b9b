// Stand-in for the analytics SDK's logger: writes to the Android log.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.util.Log;

public class AnalyticsLog {
    private static final String TAG = "Analytics";
    public static boolean DEBUG = false;
    public static boolean debugEnabled = false;

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void logMessage(String message) {
        Log.i(TAG, message);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "", e);
    }
}
