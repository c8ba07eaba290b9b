// Stand-in for an ads SDK entry point, named by EmptyAdListener and AdsStateListener. No ads load
// here, so there is nothing to refresh.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * The ads SDK.
 */
final class AdsSdk {

    private AdsSdk() {
    }

    /** Reloads ads after a settings change: there are none to reload. */
    static void refresh() {
    }

    /**
     * Told about ad loading; has no required hooks.
     */
    interface AdLoadListener {
    }
}
