/*
 * Runnable that takes the entry in the owner state's m whose key is the template's custom template
 * id, and hands the template to it through zzb.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzqs;

public final class CustomTemplateNotifier implements Runnable {
    private final zzq owner;
    private final zzqs template;

    public CustomTemplateNotifier(zzq owner, zzqs template) {
        this.owner = owner;
        this.template = template;
    }

    @Override
    public final void run() {
        try {
            // Only RemoteException is caught; it is logged and the runnable returns.
            this.owner.zzvw.m.get(this.template.getCustomTemplateId()).zzb(this.template);
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }
}
