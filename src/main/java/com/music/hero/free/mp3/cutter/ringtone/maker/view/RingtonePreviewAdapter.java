/*
 * Lists ringtone entries with one marked as selected and plays a looping preview. selectedUri
 * decides which row shows checked; setSelectedUri changes it and redraws every row. playPreview
 * replaces the shared player independently of the selection.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

import java.util.List;

/**
 * An adapter to compose all results into list and make one of them selectable.
 */
public final
class RingtonePreviewAdapter<T extends RingtoneEntry> extends MediaPlayerAdapter<T> {

    private String selectedUri;

    public RingtonePreviewAdapter(int layoutResId, List<T> datas, String uri) {
        super(layoutResId, datas);
        selectedUri = uri;
    }

    @Override
    protected final
    void bindItem(ItemViewHolder holder, Object data) {
        RingtoneEntry entry = (RingtoneEntry) data;
        // Only AudioTrack entries get a thumbnail and a duration; other entries show just the
        // title.
        if (entry instanceof AudioTrack) {
            AudioTrack track = (AudioTrack) entry;
            ImageLoader.with(context).loadUri(track.thumbUri).withDefaultPlaceholder().cropCenter()
                    .into((ImageView) holder.getView(R.id.iv_thumb));
            holder.setText(R.id.tv_duration, TimeFormatter.formatDuration(track.duration));
        }
        holder.setText(R.id.tv_title, entry.title);
        boolean checked;
        if (selectedUri == null) {
            checked = entry.uri == null;
        } else {
            if (entry.uri == null) {
                checked = false;
            } else if (entry.uri.startsWith("content://")) {
                checked = selectedUri.equals(entry.uri);
            } else {
                checked = selectedUri.equals(entry.title);
            }
        }
        holder.setChecked(checked);
    }

    public final
    void setSelectedUri(String uri) {
        selectedUri = uri;
        notifyDataSetChanged();
    }

    /**
     * Loops until released. A null url only stops the current preview.
     */
    public final
    void playPreview(String url) {
        if (player != null) {
            // The previous preview is released before a new one is created; a failed create leaves
            // player null, so nothing plays.
            player.release();
        }
        if (url != null) {
            player = MediaPlayer.create(context, Uri.parse(url));
            if (player != null) {
                player.setLooping(true);
                player.start();
            }
        }
    }

}
