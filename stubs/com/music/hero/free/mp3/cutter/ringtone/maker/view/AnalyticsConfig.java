// Stand-in for the analytics SDK's settings.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Analytics settings, and the private preferences file where analytics data stays.
 */
public class AnalyticsConfig {
    public static boolean trackActivityDuration = true;

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }
}
