// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzci;

import java.util.concurrent.Future;

/**
 * Loads an ad URL into a web view, with the click signals gathered for it.
 */
public abstract class zzbp {
    protected zzci signals;
    protected VersionInfo versionInfo;
    protected Context context;
    protected Future<zzci> signalsFuture;
    protected WebView webView;

    public static void a(zzbp manager, zzci signals) {
        manager.signals = signals;
    }

    public static zzci b(zzbp manager) {
        return manager.signals;
    }

    public static VersionInfo c(zzbp manager) {
        return manager.versionInfo;
    }

    public static Context d(zzbp manager) {
        return manager.context;
    }

    public static Future<zzci> e(zzbp manager) {
        return manager.signalsFuture;
    }

    public static WebView f(zzbp manager) {
        return manager.webView;
    }

    /** The URL to load. */
    public abstract String a();

    /**
     * The SDK version.
     */
    public static final class VersionInfo {
        public String zzcw;
    }
}
