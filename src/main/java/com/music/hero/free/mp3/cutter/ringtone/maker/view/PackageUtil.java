/*
 * Tells whether a package is a system app by testing FLAG_SYSTEM in its application info; a
 * package that is not installed counts as not system.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class PackageUtil {
    public static boolean isSystemPackage(Context context, String callerPkg) {
        int flags;
        try {
            flags = PackageHelperProvider.getInstance(context).getAppInfo(callerPkg, 0).flags;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return (flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
