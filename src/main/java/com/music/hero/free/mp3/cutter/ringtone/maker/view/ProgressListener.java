/*
 * Receives a fraction between 0 and 1 from each format's setFile.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

/**
 * Told how far AudioFile.setFile has got in reading a file.
 */
public interface ProgressListener {
    void reportProgress(double fractionComplete);
}
