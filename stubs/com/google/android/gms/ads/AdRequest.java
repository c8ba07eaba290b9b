// Stand-in for the ads SDK's AdRequest: a request with no targeting; no ad is ever fetched with it.
package com.google.android.gms.ads;

/**
 * An ad request, made by its {@link Builder}.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
