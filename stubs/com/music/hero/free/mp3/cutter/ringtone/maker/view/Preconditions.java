// Stand-in for Google Play services' Preconditions, named by NamedThreadFactory.
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * Argument checks.
 */
final class Preconditions {

    private Preconditions() {
    }

    /** Gives the reference, or throws NullPointerException with the message when it is null. */
    static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
