/*
 * Sets the current thread's Android priority and then runs the wrapped task, so the priority
 * applies to whichever thread executes it.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.Process;

final class PriorityRunnable implements Runnable {

    private final Runnable delegate;
    private final int priority;

    public PriorityRunnable(Runnable delegate, int priority) {
        this.delegate = delegate;
        this.priority = priority;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(this.priority);
        this.delegate.run();
    }
}
