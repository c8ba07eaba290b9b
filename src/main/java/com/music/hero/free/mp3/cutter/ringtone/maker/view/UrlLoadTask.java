/*
 * AsyncTask that prepares a URL on a worker thread and loads it on the main thread. The background
 * step waits a bounded time for a pending result from zzbp.e, passes it to zzbp.a and builds the
 * URL string through owner.a(). onPostExecute then calls loadUrl with that string on the object
 * from zzbp.f.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.AsyncTask;

import com.google.android.gms.ads.internal.zzbp;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class UrlLoadTask extends AsyncTask {
    private final zzbp owner;

    private UrlLoadTask(zzbp owner) {
        this.owner = owner;
    }

    public UrlLoadTask(zzbp owner, byte b) {
        this(owner);
    }

    private final String fetchUrl() {
        try {
            // Waits for the pending content info with the configured timeout before building the URL.
            zzbp.a(this.owner, zzbp.e(this.owner).get(((Long) zzkb.zzik().zzd(zznk.zzbdb)).longValue(), TimeUnit.MILLISECONDS));
        } catch (InterruptedException | ExecutionException e) {
            zzane.zzc("", e);
        } catch (TimeoutException e) {
            zzane.zzc("", e);
        }
        return this.owner.a();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchUrl();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String url = (String) obj;
        // If the URL is null or zzbp.f gives null, nothing is loaded.
        if (zzbp.f(this.owner) != null && url != null) {
            zzbp.f(this.owner).loadUrl(url);
        }
    }
}
