/*
 * Lets a request's timeout be scheduled as a plain Runnable. The id is read from the request when
 * run fires, not when the task is built.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * Runs when a request's timeout fires. It hands only the request id to the client.
 */
final class RequestTimeoutTask implements Runnable {
    private final MessengerIpcClient manager;
    private final MessengerRequest request;

    RequestTimeoutTask(MessengerIpcClient manager, MessengerRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void run() {
        this.manager.onTimeout(this.request.id);
    }
}
