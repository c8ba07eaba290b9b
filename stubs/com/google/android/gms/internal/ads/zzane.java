// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Ads logging for background tasks.
 */
public final class zzane {

    private zzane() {
    }

    public static void zzc(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
