/*
 * Mutable holder for a fixed name and string parameters; body and contentType stay null until set.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import java.util.Map;
import java.util.TreeMap;

public final class ParamBundle {
    public String body;
    public String contentType;
    public final String name;
    public final Map<String, String> params;

    public ParamBundle(String name) {
        this.name = name;
        // A TreeMap keeps parameters sorted by key and does not accept null keys.
        this.params = new TreeMap<>();
    }
}
