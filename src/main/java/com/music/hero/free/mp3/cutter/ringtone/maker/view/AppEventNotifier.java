/*
 * Runnable that delivers one zzov event to the owner state's k callback and then calls the owner's
 * a method with the event's zzka() value.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzov;

public final class AppEventNotifier implements Runnable {
    private final zzq owner;
    private final zzov event;

    public AppEventNotifier(zzq owner, zzov event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            // If k is null, nothing happens; if the remote call throws, the error is logged and a
            // is not reached because it comes after the call.
            if (this.owner.zzvw.k != null) {
                this.owner.zzvw.k.zza(this.event);
                this.owner.a(this.event.zzka());
            }
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }
}
