// Stand-in for the custom tabs library's session; only an orphan fragment (CustomTabsConnection)
// names it.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.ComponentName;

/**
 * A session with a custom tabs service.
 */
abstract class CustomTabsSession {

    /**
     * Keeps neither argument, unlike the library's session.
     */
    CustomTabsSession(ICustomTabsService service, ComponentName componentName) {
    }
}
