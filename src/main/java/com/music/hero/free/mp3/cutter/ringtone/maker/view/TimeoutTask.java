/*
 * Scheduled by TimeoutGuard; when it fires it finishes the guard, which does nothing if the work
 * already finished it.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Intent;

final class TimeoutTask implements Runnable {
    private final TimeoutGuard guard;
    private final Intent intent;

    TimeoutTask(TimeoutGuard timeoutGuard, Intent intent) {
        this.guard = timeoutGuard;
        this.intent = intent;
    }

    public final void run() {
        this.guard.finish();
    }
}
