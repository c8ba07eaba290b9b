/*
 * Hands out one shared PackageHelper, created lazily under a lock on the first call.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;

public final class PackageHelperProvider {
    private static PackageHelperProvider instance = new PackageHelperProvider();
    private PackageHelper helper = null;

    public static PackageHelper getInstance(Context context) {
        return instance.createHelper(context);
    }

    private synchronized PackageHelper createHelper(Context context) {
        if (helper == null) {
            // Uses the application context when present, else the given one; contexts passed on
            // later calls are ignored.
            Context appContext = context.getApplicationContext() == null ?context : context.getApplicationContext();
            helper = new PackageHelper(appContext);
        }
        return helper;
    }

}
