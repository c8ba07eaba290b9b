// Stand-in for the permission helper's settings request: hands on to AndPermission (2.0.0-rc12).
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.yanzhenjie.permission.runtime.Runtime;
import com.yanzhenjie.permission.source.Source;

public final class PermissionRationaleRequest {
    private final Source source;
    private PermissionRetryListener.Callback callback;

    public PermissionRationaleRequest(Source source) {
        this.source = source;
    }

    public PermissionRationaleRequest setCallback(PermissionRetryListener.Callback callback) {
        this.callback = callback;
        return this;
    }

    /** Opens the app's settings page; the callback hears when the user comes back. */
    public void start() {
        new Runtime(source).setting().onComeback(new PermissionRetryListener(callback)).start();
    }
}
