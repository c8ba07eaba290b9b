/*
 * Callable that returns what zza gives for the owner state's zzrt, called on the result of
 * b.zzaa(); it computes nothing itself.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.google.android.gms.ads.internal.zzd;

import java.util.concurrent.Callable;

public final class InfoFetcher implements Callable {
    private final zzd owner;

    public InfoFetcher(zzd owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        return this.owner.zzvw.b.zzaa().zza(this.owner.zzvw.zzrt);
    }
}
