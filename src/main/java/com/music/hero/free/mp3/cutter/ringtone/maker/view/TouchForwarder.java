/*
 * Touch listener that forwards each MotionEvent to the object zzbp.b returns for the manager, if
 * it is non-null, and returns false so the event is never consumed.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.zzbp;

public final class TouchForwarder implements View.OnTouchListener {
    private final zzbp manager;

    public TouchForwarder(zzbp manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (zzbp.b(this.manager) != null) {
            zzbp.b(this.manager).zza(event);
        }
        return false;
    }
}
