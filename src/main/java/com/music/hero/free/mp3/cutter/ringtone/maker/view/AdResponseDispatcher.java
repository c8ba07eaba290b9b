/*
 * Runnable that hands the zzi owner a new zzajh built from the stored request with every other
 * argument null, the same call LoadFailureRunnable makes.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzaji;

public final class AdResponseDispatcher implements Runnable {
    private final zzi owner;
    private final zzaji request;

    public AdResponseDispatcher(zzi owner, zzaji request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        this.owner.zzb(new zzajh(this.request, null, null, null, null, null, null, null));
    }
}
