// Stand-in for the analytics SDK's background worker.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs analytics tasks one at a time, in order, on a daemon thread.
 */
public class AnalyticsExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "analytics");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
