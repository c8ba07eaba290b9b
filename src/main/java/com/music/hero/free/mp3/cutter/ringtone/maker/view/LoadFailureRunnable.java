/*
 * AdLoadRunnable posts this when no web view can be obtained; it hands the owner a zzajh holding
 * only the request, with every other argument null.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.google.android.gms.internal.ads.zzajh;

final class LoadFailureRunnable implements Runnable {
    private final AdLoadRunnable parent;

    LoadFailureRunnable(AdLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.owner.zzb(new zzajh(this.parent.request, null, null, null, null, null, null, null));
    }
}
