package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoq;

public final class OnAdNotifier implements Runnable {
    private final zzq owner;
    private final zzoq event;

    public OnAdNotifier(zzq owner, zzoq event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            // Nothing happens when j is null. owner.a is reached only after j accepted the event
            // without throwing.
            if (this.owner.zzvw.j != null) {
                this.owner.zzvw.j.zza(this.event);
                this.owner.a(this.event.zzka());
            }
        } catch (RemoteException e) {
            // A RemoteException is logged and swallowed, so run() returns normally.
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }
}
