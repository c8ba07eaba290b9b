/*
 * Holds a custom-tabs service connection with its callback and component, and forwards URL warm-up
 * hints to it.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.ComponentName;
import android.net.Uri;
import android.os.RemoteException;

public final class SessionHelper {
    private final Object lock = new Object();
    private final CustomTabsService service;
    private final SessionCallback callback;
    private final ComponentName component;

    SessionHelper(CustomTabsService service, SessionCallback callback, ComponentName component) {
        this.service = service;
        this.callback = callback;
        this.component = component;
    }

    public final boolean mayLaunchUrl(Uri uri) {
        try {
            // Passes no extras and no other likely URLs; a remote failure reports false instead of
            // throwing.
            return this.service.mayLaunchUrl(this.callback, uri, null, null);
        } catch (RemoteException e) {
            return false;
        }
    }
}
