// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

/**
 * An ad configuration.
 */
public final class zzii {
    public int zzanh;
}
