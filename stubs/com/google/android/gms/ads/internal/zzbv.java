// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzakk;

/**
 * Access to the SDK's shared services, which do not exist here.
 */
public final class zzbv {

    private zzbv() {
    }

    public static void zzej() {
        throw new UnsupportedOperationException("No ads SDK");
    }

    public static void zzek() {
        throw new UnsupportedOperationException("No ads SDK");
    }

    public static zzakk zzem() {
        throw new UnsupportedOperationException("No ads SDK");
    }
}
