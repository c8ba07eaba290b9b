// Stand-in for the ads SDK's AdListener: no ad ever loads here, so no hook is ever called.
package com.google.android.gms.ads;

/**
 * Ad event hooks that callers override; empty by default.
 */
public abstract class AdListener {

    /**
     * Only two hooks exist here; the SDK's AdListener also has onAdFailedToLoad, onAdOpened and
     * others.
     */
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
