// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

/**
 * Thread and web helpers of the ads SDK.
 */
public final class zzakk {
    /** Posts to the main thread. */
    public static final Handler zzcrm = new Handler(Looper.getMainLooper());

    public static void zzd(Runnable task) {
        throw new UnsupportedOperationException("No ads SDK");
    }

    public static String zzcu(String url) {
        throw new UnsupportedOperationException("No ads SDK");
    }

    public CookieManager zzax(Context context) {
        return CookieManager.getInstance();
    }
}
