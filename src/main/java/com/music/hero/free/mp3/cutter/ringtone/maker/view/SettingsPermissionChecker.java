/*
 * Only reports the state and never requests the right. The || short-circuits, so
 * Settings.System.canWrite, absent before Android 6.0, is called only on 6.0 and later.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Tells whether this app may change system settings (the default ringtone, notification and alarm).
 */
public final class SettingsPermissionChecker {

    /** The right exists from Android 6.0; before that every app holds it. */
    public static boolean hasWriteSettings(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }
}
