/*
 * Handler whose zza casts its first argument to zzaqw and passes it to the zzi owner's b method;
 * an object of any other type throws ClassCastException.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;

public final class WebViewMessageHandler implements zzv {
    private final zzi owner;

    public WebViewMessageHandler(zzi owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(Object obj, Map map) {
        this.owner.b((zzaqw) obj);
    }
}
