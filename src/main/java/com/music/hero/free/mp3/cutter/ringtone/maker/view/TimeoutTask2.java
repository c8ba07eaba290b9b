package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * Runs when a request's timeout fires. It hands only the request id to the client.
 */
final class TimeoutTask2 implements Runnable {
    private final MessengerIpcClient manager;
    private final MessengerRequest request;

    TimeoutTask2(MessengerIpcClient manager, MessengerRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void run() {
        this.manager.onTimeout(this.request.id);
    }
}
