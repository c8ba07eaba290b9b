// Stand-in for the online configuration SDK's listener.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import org.json.JSONObject;

/**
 * Told when a fetch ends: the fetched values, or null when none came.
 */
public interface ConfigCallback {
    void onConfigLoaded(JSONObject config);
}
