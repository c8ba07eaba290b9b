// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzabl;
import com.google.android.gms.internal.ads.zzci;
import com.google.android.gms.internal.ads.zzny;
import com.google.android.gms.internal.ads.zzoo;
import com.google.android.gms.internal.ads.zzoq;
import com.google.android.gms.internal.ads.zzov;
import com.google.android.gms.internal.ads.zzqs;

import java.util.Map;

/**
 * State of one ad manager: its context, click signals, remote listeners and load task.
 */
public final class zzbw {
    public Context zzrt;
    public zzci b;
    public Listener i;
    public Listener j;
    public Listener k;
    public Listener s;
    public Map<String, Listener> m;
    public int zzadv;
    public zzabl zzacu;

    /**
     * A remote listener that is handed ads and templates.
     */
    public interface Listener {

        void zza(zzoo ad) throws RemoteException;

        void zza(zzoq ad) throws RemoteException;

        void zza(zzov ad) throws RemoteException;

        void zza(zzny ad) throws RemoteException;

        void zzb(zzqs template) throws RemoteException;
    }
}
