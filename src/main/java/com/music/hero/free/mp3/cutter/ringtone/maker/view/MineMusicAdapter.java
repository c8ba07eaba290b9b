/*
 * Shows the user's tracks with thumbnail, title and duration, plays them through
 * PlayableItemAdapter, and opens one shared BottomSheetOptions for the tapped row. Tapping the
 * options button stores the row position in selectedPosition. The sheet's onRenamed and onDeleted
 * callbacks act on that position and then reset it to NO_POSITION.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

import java.util.List;

/**
 * An adapter to show the user's musics, each with an options sheet.
 */
public final
class MineMusicAdapter extends PlayableItemAdapter<AudioTrack> implements BottomSheetOptions.Listener {

    /**
     * Must still point at the right row when a sheet callback arrives; each callback resets it.
     */
    int selectedPosition = RecyclerView.NO_POSITION;
    BottomSheetOptions optionsSheet;

    public MineMusicAdapter(List<AudioTrack> tracks) {
        super(R.layout.recycler_item_mine, tracks);
    }

    @Override
    final
    String getSourceUri(AudioTrack item) {
        return item.path;
    }

    @Override
    protected final
    void bindItem(final ItemViewHolder holder, Object data) {
        final AudioTrack track = (AudioTrack) data;
        super.bindItem(holder, track);
        ImageLoader.with(context).loadUri(track.thumbUri).withDefaultPlaceholder().cropCenter()
                .into((ImageView) holder.getView(R.id.iv_thumb));
        holder.setText(R.id.tv_title, track.title);
        holder.setText(R.id.tv_duration, TimeFormatter.formatDuration(track.duration));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View view) {
                // Tapping the row acts the same as tapping its play toggle.
                holder.getView(R.id.iv_play).performClick();
            }
        });
        holder.getView(R.id.iv_options).setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                selectedPosition = holder.getLayoutPosition();
                // The sheet is built on first use and then reused; only its track is replaced for
                // each tap.
                if (optionsSheet == null) {
                    optionsSheet = new BottomSheetOptions(context);
                    optionsSheet.listener = MineMusicAdapter.this;
                }
                optionsSheet.track = track;
                optionsSheet.show();
            }
        });

    }

    @Override
    public final
    void onRenamed() {
        notifyItemChanged(selectedPosition);
        selectedPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public final
    void onDeleted() {
        // Stops playback first when the deleted track is the one playing, so a removed item does
        // not keep sounding.
        if (isPlayingItem(items.get(selectedPosition))) {
            stopPlaying();
        }
        items.remove(selectedPosition);
        notifyItemRemoved(selectedPosition);
        selectedPosition = RecyclerView.NO_POSITION;
    }

}
