// Stand-in for the event types of an SDK's annotation (MethodTag, an orphan fragment); no method
// carries the annotation, so no type is named.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * Holds the event types.
 */
final class Events {

    private Events() {
    }

    enum Type {
    }
}
