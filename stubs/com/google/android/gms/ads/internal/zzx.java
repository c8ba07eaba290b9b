// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.internal.ads.zzait;

/**
 * Click tracker of a web view ad.
 */
public final class zzx {

    public zzx(Context context, zzait listener, String clickUrl) {
    }

    public void recordClick() {
        throw new UnsupportedOperationException("No ads SDK");
    }
}
