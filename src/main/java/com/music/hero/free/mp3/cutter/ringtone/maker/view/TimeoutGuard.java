/*
 * Ends a broadcast's PendingResult once, either when the work calls finish or when the TimeoutTask
 * scheduled 9.5 seconds ahead fires, whichever comes first. finish is synchronized and checks the
 * finished flag, so the later caller does nothing.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class TimeoutGuard {
    private boolean finished = false;
    final Intent intent;
    private final BroadcastReceiver.PendingResult pendingResult;
    private final ScheduledFuture<?> timeoutFuture;

    TimeoutGuard(Intent intent, BroadcastReceiver.PendingResult pendingResult, ScheduledExecutorService scheduledExecutorService) {
        this.intent = intent;
        this.pendingResult = pendingResult;
        this.timeoutFuture = scheduledExecutorService.schedule(new TimeoutTask(this, intent), 9500L, TimeUnit.MILLISECONDS);
    }

    final synchronized void finish() {
        if (!this.finished) {
            this.pendingResult.finish();
            // Passing false lets a timeout task that is already running complete instead of being
            // interrupted.
            this.timeoutFuture.cancel(false);
            this.finished = true;
        }
    }
}
