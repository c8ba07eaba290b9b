/*
 * Abstract service that hands each start intent to the subclass's handleIntent on one background
 * thread, in arrival order. onStartCommand counts the intent as pending, lets prepareIntent filter
 * it and queues an IntentTask. finishIntent runs when a task ends or an intent is dropped; it
 * releases the intent's wake lock and stops the service once nothing is pending.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.WakefulBroadcastReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class IntentHandlerService extends Service {

    private Binder binder;
    final ExecutorService executor;
    private final Object lock = new Object();
    /**
     * Both are guarded by lock; pendingCount rises on each start and falls on each finish.
     */
    private int lastStartId;
    private int pendingCount = 0;

    public IntentHandlerService() {
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-" + getClass().getSimpleName()));
    }

    public abstract void handleIntent(Intent intent);

    final void finishIntent(Intent intent) {
        if (intent != null) {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
        synchronized (this.lock) {
            this.pendingCount--;
            if (this.pendingCount == 0) {
                // stopSelfResult with the newest start id stops the service only if no later start
                // has arrived; for example, once starts 1 and 2 have both finished, the call with
                // id 2 stops it.
                stopSelfResult(this.lastStartId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued intents still run; the worker thread then ends.
        executor.shutdown();
    }

    public Intent prepareIntent(Intent intent) {
        return intent;
    }

    public final synchronized IBinder onBind(Intent intent) {
        if (this.binder == null) {
            this.binder = new ServiceBinder(this);
        }
        return this.binder;
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this.lock) {
            this.lastStartId = startId;
            this.pendingCount++;
        }
        Intent preparedIntent = prepareIntent(intent);
        if (preparedIntent == null) {
            finishIntent(intent);
            // START_REDELIVER_INTENT is used once work is queued.
            return START_NOT_STICKY;
        }
        this.executor.execute(new IntentTask(this, preparedIntent, intent));
        return START_REDELIVER_INTENT;
    }
}
