/*
 * Handles clicks on the ad web view that AdLoadRunnable sets up, recording each click on the
 * tracker it shares with ClickTouchListener before notifying the parent's listener.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.view.View;

import com.google.android.gms.ads.internal.zzx;

final class AdClickListener implements View.OnClickListener {
    private final zzx clickTracker;
    private final AdLoadRunnable parent;

    AdClickListener(AdLoadRunnable parent, zzx clickTracker) {
        this.parent = parent;
        this.clickTracker = clickTracker;
    }

    @Override
    public final void onClick(View view) {
        this.clickTracker.recordClick();
        // The listener may be null, in which case only the click is recorded.
        if (this.parent.listener != null) {
            this.parent.listener.zzpi();
        }
    }
}
