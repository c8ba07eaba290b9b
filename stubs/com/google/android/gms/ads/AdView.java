// Stand-in for the ads SDK's AdView: an empty view for the banner slot. No ad ever loads into it,
// so the listener's onAdLoaded never fires and the screens keep the slot hidden.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view that stays empty. With no ad to load, show or refresh, its setters and life-cycle
 * calls have nothing to act on.
 */
public final class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /**
     * The id is ignored and may be set any number of times here; the SDK's AdView throws if it is
     * set twice.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
