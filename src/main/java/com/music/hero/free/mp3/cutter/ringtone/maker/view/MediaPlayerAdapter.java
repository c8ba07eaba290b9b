/*
 * A base for adapters that share one MediaPlayer field, which subclasses create. Its start, pause
 * and release helpers do nothing when there is no player and swallow any exception the player
 * throws, such as a call in an invalid state. releasePlayer stops and then releases even when stop
 * fails, but the field still points at the released player afterwards, so callers set it to null
 * themselves.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.media.MediaPlayer;

import java.util.List;

public abstract
class MediaPlayerAdapter<T> extends BaseRingtoneAdapter<T, ItemViewHolder> {

    MediaPlayer player;

    public MediaPlayerAdapter(int layoutResId, List<T> datas) {
        super(layoutResId, datas);
    }

    public final
    void startPlayer() {
        if (player != null) {
            try {
                player.start();
            } catch (Exception ignored) {
                //ignore
            }
        }
    }

    public final
    void pausePlayer() {
        if (player != null) {
            try {
                player.pause();
            } catch (Exception ignored) {
                //ignore
            }
        }
    }

    public final
    void releasePlayer() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception ignored) {

            } finally {
                player.release();
            }
        }
    }

}
