/*
 * Defines a single yes-or-no test applied to one object.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

public abstract interface FilterPredicate<T> {

    public abstract boolean apply(T object);
}
