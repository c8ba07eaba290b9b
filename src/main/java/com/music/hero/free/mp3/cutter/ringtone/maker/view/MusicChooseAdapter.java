/*
 * Lists tracks the user can pick, each playable through its toggle, and opens CutterActivity with
 * the tapped track under MUSIC_BEAN. musics keeps the full initial list, so filterMusics can
 * narrow items and later restore them.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.activity.CutterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter to show the musics that can be chosen by the user.
 */
public final
class MusicChooseAdapter extends PlayableItemAdapter<AudioTrack> {

    /**
     * Holds the initial tracks; filtering never changes this list.
     */
    private List<AudioTrack> musics = new ArrayList<>();

    public MusicChooseAdapter(List<AudioTrack> tracks) {
        super(R.layout.recycler_item_choose_music, tracks);
        musics.addAll(tracks);
    }

    @Override
    final
    String getSourceUri(AudioTrack item) {
        return item.path;
    }

    @Override
    protected final
    void bindItem(ItemViewHolder holder, Object data) {
        final AudioTrack track = (AudioTrack) data;
        super.bindItem(holder, track);
        ImageLoader.with(context).loadUri(track.thumbUri).withDefaultPlaceholder().cropCenter()
                .into((ImageView) holder.getView(R.id.iv_thumb));
        holder.setText(R.id.tv_title, track.title);
        holder.setText(R.id.tv_artist, track.artist);
        holder.setText(R.id.tv_duration, TimeFormatter.formatDuration(track.duration));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View view) {
                Intent intent = new Intent(context, CutterActivity.class);
                intent.putExtra("MUSIC_BEAN", track);
                context.startActivity(intent);
            }
        });
    }

    public final
    void filterMusics(String newText) {
        // Empty text restores every track. Otherwise a track stays when StringUtils.contains
        // matches either its title or its artist, and then all rows are redrawn.
        items.clear();
        if (TextUtils.isEmpty(newText)) {
            items.addAll(musics);
        } else {
            for (AudioTrack track : musics) {
                if (StringUtils.contains(track.title, newText)
                        || StringUtils.contains(track.artist, newText)) {
                    items.add(track);
                }
            }
        }
        notifyDataSetChanged();
    }

}
