// Stand-in for the custom tabs service interface; only an orphan fragment (CustomTabsConnection)
// names it.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A custom tabs service.
 */
interface ICustomTabsService extends IInterface {

    /**
     * Turns a binder into the service.
     */
    final class Stub {

        /**
         * Always throws, unlike an AIDL asInterface, which wraps the binder.
         */
        static ICustomTabsService asInterface(IBinder binder) {
            throw new UnsupportedOperationException("No custom tabs service");
        }
    }
}
