// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzajh;

/**
 * Base of the ad managers: holds their state and takes ad responses.
 */
public abstract class zzd {
    public zzbw zzvw;

    public abstract void zzb(zzajh response);
}
