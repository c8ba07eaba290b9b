// Stand-in for the ads SDK's MobileAds: there is no ads service to start.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Entry point of the ads SDK.
 */
public final class MobileAds {

    private MobileAds() {
    }

    /** Nothing to set up: no ad is ever requested. */
    public static void initialize(Context context, String applicationId) {
    }
}
