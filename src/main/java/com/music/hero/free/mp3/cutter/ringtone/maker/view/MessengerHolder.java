/*
 * Wraps a service binder in the messenger type that its interface descriptor names, and leaves the
 * other field null. Any other descriptor throws RemoteException, so after construction exactly one
 * field is set.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

final class MessengerHolder {
    final Messenger messenger;
    final CompatMessenger compatMessenger;

    MessengerHolder(IBinder binder) throws RemoteException {
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.messenger = new Messenger(binder);
            this.compatMessenger = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.compatMessenger = new CompatMessenger(binder);
            this.messenger = null;
        } else {
            throw new RemoteException();
        }
    }
}
