// Stand-in for an ads SDK internal class named by orphan fragments; nothing in the app reaches it.
package com.google.android.gms.ads.internal;

/**
 * Something that can be paused and resumed.
 */
public interface zzbl {

    void pause();

    void resume();
}
