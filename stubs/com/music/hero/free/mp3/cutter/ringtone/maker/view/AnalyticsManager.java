// Stand-in for the analytics SDK's manager: keeps page times and events on the device, sends nothing.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;

/**
 * The one analytics manager. init gives it the application context and the event tracker; the
 * session tracker exists from the start so the first page start is kept.
 */
public class AnalyticsManager {
    public boolean initialized;
    public boolean configured;
    public boolean started;
    public final Object lock = new Object();
    public AnalyticsEventTracker tracker;
    public SessionTracker sessionTracker = new SessionTracker();

    public void init(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        synchronized (lock) {
            if (tracker == null) {
                tracker = new AnalyticsEventTracker(appContext);
            }
            initialized = true;
            configured = true;
            started = true;
        }
    }

    public static class InstanceHolder {
        private static final AnalyticsManager INSTANCE = new AnalyticsManager();

        public static AnalyticsManager getInstance() {
            return INSTANCE;
        }
    }
}
