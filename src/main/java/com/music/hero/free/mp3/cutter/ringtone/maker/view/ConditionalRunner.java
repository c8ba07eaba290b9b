/*
 * Callback whose zzda passes the stored action to zzakk.zzd only when the response's zzcoc flag is
 * false; when the flag is true, zzda does nothing.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzasg;

public final class ConditionalRunner implements zzasg {
    private final Runnable action;
    private final zzajh response;

    public ConditionalRunner(zzajh response, Runnable action) {
        this.response = response;
        this.action = action;
    }

    @Override
    public final void zzda() {
        // The flag is checked on each zzda call, so repeated calls with zzcoc false hand the
        // action over again each time.
        if (!this.response.zzcoc) {
            zzbv.zzek();
            zzakk.zzd(this.action);
        }
    }
}
