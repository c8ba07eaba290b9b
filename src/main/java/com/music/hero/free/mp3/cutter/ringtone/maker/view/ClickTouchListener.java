/*
 * Touch listener for the ad web view that, on every touch event it receives, records a click on
 * the shared tracker and notifies the parent's listener if there is one.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.zzx;

final class ClickTouchListener implements View.OnTouchListener {
    private final zzx clickTracker;
    private final AdLoadRunnable parent;

    ClickTouchListener(AdLoadRunnable parent, zzx clickTracker) {
        this.parent = parent;
        this.clickTracker = clickTracker;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.clickTracker.recordClick();
        if (this.parent.listener != null) {
            this.parent.listener.zzpi();
        }
        // Returning false leaves the event unconsumed, so the view still handles it normally,
        // including through AdClickListener.
        return false;
    }
}
