// Stand-in for Google Play services' PlatformVersion, named by PackageHelper and InstantAppDetector.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.Build;

/**
 * Checks of the Android version the app runs on.
 */
final class PlatformVersion {

    private PlatformVersion() {
    }

    static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
