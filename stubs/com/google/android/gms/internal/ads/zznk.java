// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

/**
 * Names the ads SDK's flags.
 */
public final class zznk {
    public static final zznk zzbdb = new zznk();
    public static final zznk zzbdj = new zznk();

    private zznk() {
    }
}
