/*
 * Runs the bound service's handleIntent on the guard's intent, then finishes the guard, ending the
 * pending broadcast and cancelling its timeout.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

final class HandleAndFinishTask implements Runnable {
    private final ServiceBinder binder;
    private final TimeoutGuard guard;

    HandleAndFinishTask(ServiceBinder serviceBinder, TimeoutGuard timeoutGuard) {
        this.binder = serviceBinder;
        this.guard = timeoutGuard;
    }

    public final void run() {
        this.binder.service.handleIntent(this.guard.intent);
        this.guard.finish();
    }
}
