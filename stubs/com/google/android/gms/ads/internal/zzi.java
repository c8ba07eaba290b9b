// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzaji;
import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzarg;

/**
 * An ad manager that renders ads in a web view.
 */
public abstract class zzi extends zzd {
    public boolean zzvu;
    public Object zzwh;

    public abstract zzaqw a(zzaji request, zzx clickTracker, zzait listener) throws zzarg;

    public abstract void b(zzaqw webView);
}
