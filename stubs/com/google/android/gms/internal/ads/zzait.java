// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

/**
 * Told when an ad is clicked.
 */
public interface zzait {

    void zzpi();
}
