// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.zzi;

/**
 * The task that renders a loaded ad in its web view.
 */
public abstract class zzabl {

    public static zzabl zza(Context context, zzi manager, zzaji request, zzci signals, zzaqw webView,
            Object adapter, zzi listener, zznx settings) {
        throw new UnsupportedOperationException("No ads SDK");
    }
}
