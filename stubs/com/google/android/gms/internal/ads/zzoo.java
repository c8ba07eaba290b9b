// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

/**
 * A loaded native ad.
 */
public interface zzoo {

    /** The ad's id. */
    String zzka();
}
