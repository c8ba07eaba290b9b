// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.zzi;

/**
 * An ad rendered by the app itself rather than in a web view.
 */
public final class zzny {

    public zzny(zzi manager, String content, String baseUrl) {
    }
}
