// Stand-in for an SDK's settings observer, named by AdsStateListener.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * Holds the listener type for settings changes.
 */
final class SettingsObserver {

    private SettingsObserver() {
    }

    /**
     * Told when a setting is switched on or off.
     */
    interface ChangeListener {
        void onStateChanged(boolean enabled);
    }
}
