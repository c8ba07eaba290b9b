/*
 * Wraps a Context to answer package questions: permission checks, application and package info,
 * labels, and whether the binder caller is an instant app or owns a package. Caller checks read
 * Binder.getCallingUid, which outside an incoming binder call is this process's own uid.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

public final class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public final int checkPermission(String permission) {
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public final ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        // A call from this process uses the cached self check, which also works before O.
        if(Binder.getCallingUid() == Process.myUid()) {
            return InstantAppDetector.isInstantApp(this.context);
        } else if (!PlatformVersion.isAtLeastO()) {
            return false;
        } else {
            String callerName = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // A uid with no known name gives null and so false.
            return callerName != null && this.context.getPackageManager().isInstantApp(callerName);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean isCallingPackage(int uid, String packageName) {
        // checkPackage throws SecurityException when the package does not belong to the uid, so a
        // normal return means a match.
        if(PlatformVersion.isAtLeastKitKat()) {
            try {
                ((AppOpsManager)this.context.getSystemService("appops")).checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            // Before KitKat, matches the name against every package sharing the uid; a null name
            // or unknown uid gives false.
            String[] packages = this.context.getPackageManager().getPackagesForUid(uid);
            if(packageName != null && packages != null) {
                for(int i = 0; i < packages.length; ++i) {
                    if(packageName.equals(packages[i])) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public final PackageInfo getPkgInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        // An unknown package throws NameNotFoundException from the info lookup.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

}
