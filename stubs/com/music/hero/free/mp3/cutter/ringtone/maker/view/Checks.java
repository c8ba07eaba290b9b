// Stand-in for Google Play services' argument checks, named by an orphan fragment
// (SignInAccountStore).
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * Argument checks.
 */
final class Checks {

    private Checks() {
    }

    /** Gives the reference, or throws NullPointerException when it is null. */
    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
