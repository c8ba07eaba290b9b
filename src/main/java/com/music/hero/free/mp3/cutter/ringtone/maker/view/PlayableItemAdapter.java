/*
 * Adds single-item playback to list adapters: each row's iv_play toggle starts or stops playback
 * of that row's source, and at most one item is recorded as playing. Every playback change goes
 * through setPlayingItem, which notifies all rows with payload 1. bindPayloads answers that
 * payload by resetting just the toggle instead of rebinding the whole row. Subclasses supply
 * getSourceUri and call super.bindItem to get the toggle wiring.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.image.ToggleImageView;

import java.util.List;

/**
 * Convenient base class where items can be played and represented as a
 * {@link ToggleImageView}.
 */
public abstract
class PlayableItemAdapter<T> extends MediaPlayerAdapter<T> {

    /**
     * The item whose toggle shows checked; null when nothing is playing.
     */
    private T playingItem;

    public PlayableItemAdapter(int layoutResId, List<T> datas) {
        super(layoutResId, datas);
    }

    abstract String getSourceUri(T item);

    @Override
    public
    void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        // Every bind, full or partial, goes through bindPayloads, so subclasses can extend partial
        // updates.
        bindPayloads(holder, position, payloads);
    }

    @SuppressWarnings("unchecked")
    public void bindPayloads(ItemViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindItemAt(holder, position);
        } else {
            T item = items.get(position);
            // Only payload 1 is handled here; rows without an iv_play view ignore it.
            for (Integer payload : (List<Integer>) (List) payloads) {
                if (payload == 1) {
                    ToggleImageView ivPlay = (ToggleImageView) holder.getView(R.id.iv_play);
                    if (ivPlay != null) {
                        ivPlay.setChecked(isPlayingItem(item));
                    }
                }
            }
        }
    }

    @Override
    protected
    void bindItem(ItemViewHolder holder, Object data) {
        final T item = (T) data;
        final ToggleImageView ivPlay = (ToggleImageView) holder.getView(R.id.iv_play);
        if (ivPlay != null) {
            ivPlay.setChecked(isPlayingItem(item));
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public
                void onClick(View view) {
                    // The checked state mirrors isPlayingItem from the last bind, so a checked
                    // toggle means this row is playing and the tap stops it.
                    if (ivPlay.isChecked()) {
                        stopPlaying();
                    } else {
                        try {
                            // Marking the item as playing first redraws every toggle and unchecks
                            // the row that was playing; the older player is then released before a
                            // new one replaces it. With 10 rows and row 7 playing, tapping row 3
                            // notifies rows 0 to 9 and leaves only row 3 checked.
                            setPlayingItem(item);
                            String source = getSourceUri(item);
                            if (player != null) {
                                player.release();
                            }
                            // create() returns null on failure, leaving nothing to start, so the
                            // toggle is cleared again.
                            player = MediaPlayer.create(context, Uri.parse(source));
                            if (player != null) {
                                player.start();
                                // When the track ends, the toggle is cleared and the player is
                                // released.
                                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public
                                    void onCompletion(MediaPlayer mp) {
                                        stopPlaying();
                                    }
                                });
                            } else {
                                stopPlaying();
                            }
                        } catch (Exception e) {
                            stopPlaying();
                        }
                    }
                }
            });
        }
    }

    final
    boolean isPlayingItem(T item) {
        // The item must not be null. The comparison uses the item's equals, so an equal copy
        // counts as playing.
        return item.equals(playingItem);
    }

    final
    void stopPlaying() {
        // Clearing the item before releasing redraws the toggles. Setting player to null
        // afterwards keeps later helper calls away from the released instance.
        setPlayingItem(null);
        releasePlayer();
        player = null;
    }

    private
    void setPlayingItem(T item) {
        this.playingItem = item;
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

}
