// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Gathers the signals sent with ad clicks.
 */
public abstract class zzch {

    public static zzch zza(String version, Context context, boolean background) {
        throw new UnsupportedOperationException("No ads SDK");
    }

    /** The gathered signals. */
    public abstract String zza(Context context);

    public abstract void zza(MotionEvent event);
}
