// Stand-in for the analytics SDK's page timer: times pages in memory, AnalyticsPauseTask stores them.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Page start times (written by the screens under this map's lock) and the time spent on each page
 * since the last save.
 */
public class SessionTracker {
    public final Map<String, Long> startTimes = new HashMap<>();
    private final Map<String, Long> pageTimes = new HashMap<>();

    /**
     * Adds the time since the page's recorded start to its total. A page with no start is skipped.
     */
    public void recordPageEnd(String page) {
        Long start;
        synchronized (startTimes) {
            start = startTimes.remove(page);
        }
        if (start == null) {
            return;
        }
        synchronized (pageTimes) {
            Long total = pageTimes.get(page);
            pageTimes.put(page, (total == null ? 0L : total) + System.currentTimeMillis() - start);
        }
    }

    /**
     * Adds the pending page times to the stored totals ("page_" + page name, in ms).
     */
    void save(Context context) {
        SharedPreferences prefs = AnalyticsConfig.prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        synchronized (pageTimes) {
            for (Map.Entry<String, Long> entry : pageTimes.entrySet()) {
                String key = "page_" + entry.getKey();
                editor.putLong(key, prefs.getLong(key, 0L) + entry.getValue());
            }
            pageTimes.clear();
        }
        editor.apply();
    }
}
