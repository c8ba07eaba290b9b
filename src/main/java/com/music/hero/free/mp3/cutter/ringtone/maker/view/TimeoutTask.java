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
        String valueOf = String.valueOf(this.intent.getAction());
        valueOf = new StringBuilder((valueOf.length() + 61)).append("Service took too long to process intent: ").append(valueOf).append(" App may get closed.").toString();
        // After the timeout the result is finished even if handling is still running.
        this.guard.finish();
    }
}
