/*
 * Lazily created, process-wide single instance.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.util.concurrent.atomic.AtomicReference;

public final class SharedHolder {
    private static final AtomicReference<SharedHolder> instance = new AtomicReference<>();

    private SharedHolder() {
    }

    public static SharedHolder getInstance() {
        // If threads race, the extra instances are discarded and every caller gets the first one
        // stored.
        instance.compareAndSet(null, new SharedHolder());
        return instance.get();
    }

    public static void reset() {
    }
}
