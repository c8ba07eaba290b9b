/*
 * Loads an ad for a request on the zzi owner by one of two paths. If the request's zzcez flag is
 * set and the owner state has an s callback, it hands that callback a zzny object and stops.
 * Otherwise, or if that remote call fails, it obtains a web view through owner.a and attaches
 * touch and click listeners that share one zzx click tracker. It then stores the zzabl.zza result
 * in the state's zzacu field. If no web view can be obtained, it posts LoadFailureRunnable and
 * returns.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.ads.internal.zzbw;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.ads.internal.zzx;
import com.google.android.gms.internal.ads.zzabl;
import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzaji;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzarg;
import com.google.android.gms.internal.ads.zznx;
import com.google.android.gms.internal.ads.zzny;

public final class AdLoadRunnable implements Runnable {
    private final zznx adSettings;
    /**
     * These three fields are package-visible so that ClickTouchListener, AdClickListener and
     * LoadFailureRunnable can read them; listener may be null.
     */
    final zzi owner;
    final zzaji request;
    final zzait listener;

    public AdLoadRunnable(zzi owner, zzaji request, zzait listener, zznx adSettings) {
        this.owner = owner;
        this.request = request;
        this.listener = listener;
        this.adSettings = adSettings;
    }

    @Override
    public final void run() {
        if (this.request.zzcos.zzcez && this.owner.zzvw.s != null) {
            String str = null;
            // str stays null when zzbyq is absent and is passed to zzny as is.
            if (this.request.zzcos.zzbyq != null) {
                zzbv.zzek();
                str = zzakk.zzcu(this.request.zzcos.zzbyq);
            }
            zzny customRender = new zzny(this.owner, str, this.request.zzcos.zzceo);
            // zzadv is 1 on this path and is set to 0 on the web-view path below.
            this.owner.zzvw.zzadv = 1;
            try {
                // zzvu is cleared before the call and set back to true only if the call throws;
                // control then falls through to the web-view path instead of returning.
                this.owner.zzvu = false;
                this.owner.zzvw.s.zza(customRender);
                return;
            } catch (RemoteException e) {
                zzakb.zzd("#007 Could not call remote method.", e);
                this.owner.zzvu = true;
            }
        }
        zzx clickTracker = new zzx(this.owner.zzvw.zzrt, this.listener, this.request.zzcos.zzcfi);
        zzaqw webView;
        try {
            webView = this.owner.a(this.request, clickTracker, this.listener);
        } catch (zzarg e2) {
            zzakb.zzb("Could not obtain webview.", e2);
            zzakk.zzcrm.post(new LoadFailureRunnable(this));
            return;
        }
        // Both listeners share clickTracker, and the touch listener returns false, so the view's
        // click handling still runs after it.
        webView.setOnTouchListener(new ClickTouchListener(this, clickTracker));
        webView.setOnClickListener(new AdClickListener(this, clickTracker));
        this.owner.zzvw.zzadv = 0;
        zzbw state = this.owner.zzvw;
        zzbv.zzej();
        // zzacu is assigned only on this web-view path, from the request, the web view and the
        // settings given to the constructor.
        state.zzacu = zzabl.zza(this.owner.zzvw.zzrt, this.owner, this.request, this.owner.zzvw.b, webView, this.owner.zzwh, this.owner, this.adSettings);
    }
}
