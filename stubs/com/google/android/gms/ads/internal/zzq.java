// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzajh;

/**
 * An ad manager for native ads; keeps the response it is about to report.
 */
public abstract class zzq extends zzd {
    protected zzajh pendingResponse;

    public static zzajh a(zzq manager) {
        return manager.pendingResponse;
    }

    public abstract void a(String adId);
}
