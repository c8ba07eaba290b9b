// Stand-in for the ads SDK's InterstitialAd: no ad ever loads, so isLoaded() is false, show() has
// nothing to show and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never loads.
 */
public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
