// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

/**
 * Changes an ad configuration.
 */
public interface zzht {

    void zza(zzii target);
}
