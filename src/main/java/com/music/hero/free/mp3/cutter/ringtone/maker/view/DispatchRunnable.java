/*
 * Runnable that calls the owner's zzb with the value the static zzq.a returns for that same owner.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.google.android.gms.ads.internal.zzq;

public final class DispatchRunnable implements Runnable {
    private final zzq owner;

    public DispatchRunnable(zzq owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.zzb(zzq.a(this.owner));
    }
}
