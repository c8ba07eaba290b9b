// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

/**
 * Holds the click signal source of an ad.
 */
public final class zzci {
    private final zzch source;

    public zzci(zzch source) {
        this.source = source;
    }

    public zzch zzaa() {
        return source;
    }

    public void zza(MotionEvent event) {
        source.zza(event);
    }
}
