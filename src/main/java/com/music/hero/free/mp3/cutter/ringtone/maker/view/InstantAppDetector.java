/*
 * Reports whether the app runs as an instant app and caches the answer for the last application
 * context seen. On O and later it asks the package manager; on earlier versions it tries to load
 * the instant apps runtime class. The method is synchronized, so both static fields are read and
 * written together.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;

public final class InstantAppDetector {

    private static Boolean cachedResult = null;
    private static Context appContext = null;

    public synchronized static boolean isInstantApp(Context context) {
        Context appContext = context.getApplicationContext();
        // A cached answer is reused only for the same application context instance, compared by
        // identity.
        if(InstantAppDetector.appContext != null && cachedResult != null && InstantAppDetector.appContext == appContext) {
            return cachedResult;
        } else {
            cachedResult = null;
            if(PlatformVersion.isAtLeastO()) {
                cachedResult = Boolean.valueOf(appContext.getPackageManager().isInstantApp());
            } else {
                // Older platforms: look for the instant apps runtime on the class path
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedResult = Boolean.valueOf(true);
                } catch (ClassNotFoundException e) {
                    cachedResult = Boolean.valueOf(false);
                }
            }

            InstantAppDetector.appContext = appContext;
            return cachedResult.booleanValue();
        }
    }

}
