/*
 * Copies one value from the stored zzaji into a zzii target: zza writes config.zzcgs.zzcdi into
 * target.zzanh, replacing what it held.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.google.android.gms.internal.ads.zzaji;
import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzii;

public final class ConfigApplier implements zzht {
    private final zzaji config;

    public ConfigApplier(zzaji config) {
        this.config = config;
    }

    @Override
    public final void zza(zzii target) {
        target.zzanh = this.config.zzcgs.zzcdi;
    }
}
