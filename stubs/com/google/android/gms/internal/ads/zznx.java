// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

/**
 * Settings for rendering an ad.
 */
public final class zznx {

    private zznx() {
    }
}
