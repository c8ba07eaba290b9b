// Stand-in for the analytics SDK's pause task.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;

/**
 * Stores the page times gathered so far and the time of this pause.
 */
public class AnalyticsPauseTask implements Runnable {
    private final AnalyticsManager manager;
    private final Context context;

    public AnalyticsPauseTask(AnalyticsManager manager, Context context) {
        this.manager = manager;
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    @Override
    public void run() {
        if (manager.sessionTracker != null) {
            manager.sessionTracker.save(context);
        }
        AnalyticsConfig.prefs(context).edit().putLong("last_pause", System.currentTimeMillis()).apply();
    }
}
