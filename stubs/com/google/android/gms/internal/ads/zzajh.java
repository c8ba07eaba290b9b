// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

/**
 * An ad response for a request; the other parts of the response are not modelled.
 */
public final class zzajh {
    public boolean zzcoc;

    public zzajh(zzaji request, Object... parts) {
    }
}
