/*
 * Runnable that delivers one zzoo event to the owner state's i callback and then calls the owner's
 * a method with the event's zzka() value.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoo;

public final class AdEventNotifier implements Runnable {
    private final zzq owner;
    private final zzoo event;

    public AdEventNotifier(zzq owner, zzoo event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            // If i is null, nothing happens; if the remote call throws, the error is logged and a
            // is skipped because it comes after the call.
            if (this.owner.zzvw.i != null) {
                this.owner.zzvw.i.zza(this.event);
                this.owner.a(this.event.zzka());
            }
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }
}
