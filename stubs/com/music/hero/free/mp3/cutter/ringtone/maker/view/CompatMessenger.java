// Stand-in for the instance id library's compat messenger; only an orphan fragment
// (MessengerHolder) names it.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

/**
 * A messenger over a binder of another interface.
 */
final class CompatMessenger {

    CompatMessenger(IBinder binder) {
    }

    /**
     * Always throws, and the constructor ignores the binder, unlike the library's messenger, which
     * sends through it.
     */
    void send(Message message) throws RemoteException {
        throw new UnsupportedOperationException("No instance id service");
    }
}
