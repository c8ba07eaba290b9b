/*
 * Wraps one RecyclerView row and finds its child views by id when asked. setText and setChecked
 * cast whatever getView returns, so the id must name a TextView or a ToggleImageView in this row's
 * layout.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.image.ToggleImageView;

/**
 * Row holder of BaseRingtoneAdapter, finding the row's views by id.
 */
public
class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public final
    View getView(int id) {
        // Searches the row's view tree on every call; nothing is cached.
        return itemView.findViewById(id);
    }

    public final
    void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    /**
     * Sets the row's check mark, iv_check.
     */
    public final
    void setChecked(boolean checked) {
        ((ToggleImageView) getView(R.id.iv_check)).setChecked(checked);
    }

}
