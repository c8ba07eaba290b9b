/*
 * Makes threads from the default factory, gives each the same fixed name, and wraps each task in
 * PriorityRunnable so the thread sets priority 0 before running it.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    private final String threadName;
    private final ThreadFactory delegate;
    private final int priority;

    public NamedThreadFactory(String name) {
        this(name, (byte) 0);
    }

    private NamedThreadFactory(String name, byte flags) {
        this.delegate = Executors.defaultThreadFactory();
        this.threadName = Preconditions.checkNotNull(name, "Name must not be null");
        this.priority = 0;

    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.delegate.newThread(new PriorityRunnable(runnable, this.priority));
        // Every thread gets the identical name, so the name alone cannot tell the threads apart.
        thread.setName(this.threadName);
        return thread;
    }

}
