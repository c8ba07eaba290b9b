/*
 * Tells whether the calling thread owns the main looper.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.Looper;

public final class ThreadUtil {

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
