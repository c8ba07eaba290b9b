/*
 * Refreshes the ad SDK on any setting change, ignoring the new value.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

final class AdsStateListener implements SettingsObserver.ChangeListener {
    @Override
    public final void onStateChanged(boolean enabled) {
        AdsSdk.refresh();
    }
}
