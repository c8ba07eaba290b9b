/*
 * Drains the client's request queue and sends each request through the bound service's messenger.
 * On each pass the client's lock is held only to check the state, take one request, register it as
 * pending by id and schedule a 30-second timeout task; the send itself runs outside the lock. The
 * loop ends when the state is no longer 2, or, when the queue is empty, after calling stop.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.concurrent.TimeUnit;

final class MessageSendLoop implements Runnable {
    private final MessengerIpcClient manager;

    MessageSendLoop(MessengerIpcClient manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        MessengerRequest request;
        MessengerIpcClient manager = this.manager;
        while (true) {
            synchronized (manager) {
                if (manager.state != 2) {
                    return;
                }
                if (manager.queue.isEmpty()) {
                    manager.stop();
                    return;
                }
                request = manager.queue.poll();
                // The request is registered before sending, so a reply or a timeout can find it by
                // id.
                manager.pending.put(request.id, request);
                manager.host.scheduler.schedule(new RequestTimeoutTask(manager, request), 30L, TimeUnit.SECONDS);
            }
            Context context = manager.host.context;
            Messenger messenger = manager.replyTo;
            Message message = Message.obtain();
            message.what = request.what;
            message.arg1 = request.id;
            message.replyTo = messenger;
            Bundle bundle = new Bundle();
            // Marks the message as two-way and adds the caller's package name and the request's
            // data.
            bundle.putBoolean("oneWay", false);
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", request.data);
            message.setData(bundle);
            try {
                MessengerHolder messengerHolder = manager.holder;
                if (messengerHolder.messenger != null) {
                    messengerHolder.messenger.send(message);
                } else if (messengerHolder.compatMessenger == null) {
                    throw new IllegalStateException("Both messengers are null");
                } else {
                    messengerHolder.compatMessenger.send(message);
                }
            } catch (RemoteException e) {
                // A failed send fails the client with code 2 and the exception message; the loop
                // then re-checks the state before taking the next request.
                manager.fail(2, e.getMessage());
            }
        }
    }
}
