/*
 * Queued work for IntentHandlerService: it handles the prepared intent, then finishes the original
 * one, since the original is what onStartCommand counted and what carries any wake lock to
 * release.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Intent;

final class IntentTask implements Runnable {
    private final Intent intent;
    private final IntentHandlerService intentService;
    private final Intent originalIntent;

    IntentTask(IntentHandlerService intentService, Intent intent, Intent originalIntent) {
        this.intentService = intentService;
        this.intent = intent;
        this.originalIntent = originalIntent;
    }

    public final void run() {
        this.intentService.handleIntent(this.intent);
        this.intentService.finishIntent(this.originalIntent);
    }
}
