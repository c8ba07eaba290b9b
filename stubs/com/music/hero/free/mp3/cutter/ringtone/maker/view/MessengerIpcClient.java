// Stand-in for the messenger client of the instance id library; only orphan fragments
// (MessageSendLoop, RequestTimeoutTask) name it.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.os.Messenger;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Sends queued requests to a bound service; state 2 means connected.
 */
abstract class MessengerIpcClient {
    int state;
    final Queue<MessengerRequest> queue = new ArrayDeque<>();
    final SparseArray<MessengerRequest> pending = new SparseArray<>();
    Host host;
    Messenger replyTo;
    MessengerHolder holder;

    abstract void stop();

    abstract void fail(int code, String message);

    abstract void onTimeout(int requestId);

    /**
     * Where the client runs.
     */
    static final class Host {
        Context context;
        ScheduledExecutorService scheduler;
    }
}
