/*
 * Callable that returns the cookie string for a fixed ad host from the platform CookieManager. It
 * returns an empty string when the zzbdj flag is off or no manager is available.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.webkit.CookieManager;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.ads.internal.zzd;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

import java.util.concurrent.Callable;

public final class CookieFetcher implements Callable {
    private final zzd owner;

    public CookieFetcher(zzd owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        Object cookie = "";
        if (((Boolean) zzkb.zzik().zzd(zznk.zzbdj)).booleanValue()) {
            CookieManager cookieManager = zzbv.zzem().zzax(this.owner.zzvw.zzrt);
            if (cookieManager != null) {
                // getCookie returns null when no cookie is stored for the host, so callers may
                // receive null as well as an empty string.
                cookie = cookieManager.getCookie("googleads.g.doubleclick.net");
            }
        }
        return cookie;
    }
}
