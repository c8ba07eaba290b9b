// Stand-in for the analytics SDK's device info: the id is a random one made for this install.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceInfo {

    /**
     * A random id made on first use and kept in the analytics preferences.
     */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = AnalyticsConfig.prefs(context);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
