/*
 * Binds the music list's RecyclerView into the activity's mRvMusic field after the base binding
 * runs, and throws an exception if the layout has no view with that id.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

public class MineActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineActivity target;

  public MineActivity_ViewBinding(MineActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'mRvMusic'", RecyclerView.class);
  }
}
