/*
 * Returns a compact ArrayMap for sizes up to 256, otherwise a HashMap with load factor 1.0.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.support.v4.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

public final class MapFactory {
    public static <K, V> Map<K, V> createMap(int size) {
        return size <= 256 ? new ArrayMap(size) : new HashMap(size, 1.0F);
    }
}
