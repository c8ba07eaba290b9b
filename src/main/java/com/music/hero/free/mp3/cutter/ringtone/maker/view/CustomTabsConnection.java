package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Service connection that wraps the bound service binder in a session and hands it to
 * {@link #onCustomTabsServiceConnected(ComponentName, CustomTabsSession)}.
 */
public abstract class CustomTabsConnection implements ServiceConnection {

    /**
     * Final, so subclasses always receive the wrapped session rather than the raw binder.
     */
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        final ICustomTabsService service = ICustomTabsService.Stub.asInterface(binder);

        CustomTabsSession session = new CustomTabsSession(service, componentName) {

        };
        // Subclasses must also implement onServiceDisconnected, which this class leaves open.
        onCustomTabsServiceConnected(componentName, session);
    }

    public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsSession session);
}
