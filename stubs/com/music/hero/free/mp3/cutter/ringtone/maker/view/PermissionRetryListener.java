// Stand-in for the permission helper's come-back listener: an AndPermission (2.0.0-rc12) Setting.Action.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.yanzhenjie.permission.Setting;

public final class PermissionRetryListener implements Setting.Action {

    public interface Callback {
        void onComeback();
    }

    private final Callback callback;

    PermissionRetryListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction() {
        if (callback != null)
            callback.onComeback();
    }
}
