/*
 * Runnable that calls resume on the given zzbl when run; instances come only from create, which
 * makes a new one on each call.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.google.android.gms.ads.internal.zzbl;

public final class ResumeRunnable implements Runnable {
    private final zzbl target;

    private ResumeRunnable(zzbl controller) {
        this.target = controller;
    }

    public static Runnable create(zzbl controller) {
        return new ResumeRunnable(controller);
    }

    @Override
    public final void run() {
        this.target.resume();
    }
}
