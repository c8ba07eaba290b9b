// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

/**
 * The ads SDK's flag values.
 */
public abstract class zzkb {

    public static zzkb zzik() {
        throw new UnsupportedOperationException("No ads SDK");
    }

    /** The value of a flag. */
    public abstract Object zzd(zznk flag);
}
