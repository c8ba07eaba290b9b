// Stand-in for a binder-stub base of Google Play services, named by an orphan fragment
// (ObjectWrapper); nothing in the app reaches it.
package com.google.android.gms.internal.stable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of local binders: registers itself under its interface descriptor.
 */
public class zzb extends Binder implements IInterface {

    protected zzb(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
