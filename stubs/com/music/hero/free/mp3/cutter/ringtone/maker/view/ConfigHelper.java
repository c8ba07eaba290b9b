// Stand-in for the online configuration SDK: there is no configuration server. Values are read from
// the private preferences file "online_config" on the device, and a fetch reports null.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;

/**
 * Online configuration values by key; null when a key has no stored value.
 */
public class ConfigHelper {
    private static ConfigHelper instance;
    public ConfigCallback callback;

    public static synchronized ConfigHelper getInstance() {
        if (instance == null) {
            instance = new ConfigHelper();
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    /**
     * Drops the instance, so the next getInstance starts with no callback.
     */
    public static synchronized void reset() {
        instance = null;
    }

    public static String getString(Context context, String key) {
        return getConfigValue(context, key);
    }

    public static String getConfigValue(Context context, String key) {
        return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * A fetch: with no server to ask, it reports null to the callback of its helper.
     */
    public class ConfigFetcher implements Runnable {

        /**
         * The context would reach the server; with none, it is not kept.
         */
        public ConfigFetcher(Context context) {
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onConfigLoaded(null);
            }
        }
    }
}
