/*
 * Single-method interface that supplies a value of type T.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

public interface Supplier<T> {
    T get();
}
