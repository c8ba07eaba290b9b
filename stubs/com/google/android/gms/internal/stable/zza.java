// Stand-in for a binder-proxy base of Google Play services, named by an orphan fragment
// (ObjectWrapper); nothing in the app reaches it.
package com.google.android.gms.internal.stable;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of proxies that talk to a remote binder.
 */
public class zza implements IInterface {
    private final IBinder remote;

    /**
     * The descriptor is dropped here; Play services keeps it for interface tokens.
     */
    protected zza(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
