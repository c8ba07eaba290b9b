/*
 * Binder returned by IntentHandlerService.onBind that lets in-process callers reach the service it
 * wraps.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.Binder;

public final class ServiceBinder extends Binder {
    final IntentHandlerService service;

    ServiceBinder(IntentHandlerService intentHandlerService) {
        this.service = intentHandlerService;
    }
}
