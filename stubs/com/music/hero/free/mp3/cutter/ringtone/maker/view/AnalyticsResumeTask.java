// Stand-in for the analytics SDK's resume task.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts a new session when the app comes back more than 30 seconds after the last pause (or for
 * the first time).
 */
public class AnalyticsResumeTask implements Runnable {
    private static final long SESSION_GAP = 30000L;
    private final Context context;

    public AnalyticsResumeTask(AnalyticsManager manager, Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    @Override
    public void run() {
        SharedPreferences prefs = AnalyticsConfig.prefs(context);
        long now = System.currentTimeMillis();
        if (!prefs.contains("last_pause") || now - prefs.getLong("last_pause", 0L) > SESSION_GAP) {
            prefs.edit().putInt("sessions", prefs.getInt("sessions", 0) + 1).apply();
        }
    }
}
