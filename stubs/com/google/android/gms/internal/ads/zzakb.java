// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Ads logging.
 */
public final class zzakb {
    private static final String TAG = "Ads";

    private zzakb() {
    }

    public static void zzb(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void zzd(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
