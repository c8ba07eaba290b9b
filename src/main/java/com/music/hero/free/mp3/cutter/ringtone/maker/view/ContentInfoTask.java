/*
 * Callable that builds a zzci from zzch.zza, passing the zzcw value reached through zzbp.c, the
 * value from zzbp.d for the same owner, and false.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.google.android.gms.ads.internal.zzbp;
import com.google.android.gms.internal.ads.zzch;
import com.google.android.gms.internal.ads.zzci;

import java.util.concurrent.Callable;

public final class ContentInfoTask implements Callable {
    private final zzbp owner;

    public ContentInfoTask(zzbp owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        return new zzci(zzch.zza(zzbp.c(this.owner).zzcw, zzbp.d(this.owner), false));
    }
}
