// Stand-in for the permission helper's result listener: an AndPermission (2.0.0-rc12) Action that drops its data.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import com.yanzhenjie.permission.Action;

public abstract class ActionListener<T> implements Action<T> {

    @Override
    public final void onAction(T data) {
        onAction();
    }

    public abstract void onAction();
}
