/*
 * Binds CutterActivity's layout: title and artist labels, the waveform view, the range seek bar,
 * the console containers, the start and end labels and a loading view. Click handlers are wired
 * for play, save, console expand and collapse, and four buttons that adjust the start or end
 * point. All lookups go through Butter Knife's required-view helpers after the superclass binding,
 * and each clickable view is stored in its own field. The four adjust buttons share one onClick
 * that tells them apart by view id.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.github.solbedex.waveform.SimpleWaveformView;
import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.image.ToggleImageView;

public class CutterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CutterActivity target;

  private View playView;

  private View saveView;

  private View expandView;

  private View collapseView;

  private View subStartView;

  private View plusStartView;

  private View subEndView;

  private View plusEndView;

  public CutterActivity_ViewBinding(final CutterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup checks that the id exists in the layout and that the view has the expected type;
    // the string names the field for the error raised otherwise.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvArtist'", TextView.class);
    // The waveform and seek bar come from third-party libraries, so the layout must declare these
    // exact widget classes for the cast to succeed.
    target.mWaveform = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveform'", SimpleWaveformView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", CrystalRangeSeekbar.class);
    // iv_play is both a field and a click target, so it is looked up once, cast for mIvPlay and
    // reused for the debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'togglePlayAudio'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ToggleImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.togglePlayAudio();
      }
    });
    // Both containers are bound as plain ViewGroup, so any layout class can be used for them.
    target.mTransitionsContainer = Utils.findRequiredViewAsType(source, R.id.transitions_container, "field 'mTransitionsContainer'", ViewGroup.class);
    target.mLayoutConsole = Utils.findRequiredViewAsType(source, R.id.layout_console, "field 'mLayoutConsole'", ViewGroup.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    // The save label is bound as a field as well as a click target, which lets the activity change
    // it, while taps go to setTvSave.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'setTvSave'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvSave();
      }
    });
    // The expand icon is kept as a field as well as a click target; the collapse icon below has
    // only a handler.
    view = Utils.findRequiredView(source, R.id.iv_expand, "field 'mIvExpand' and method 'expandConsole'");
    target.mIvExpand = Utils.castView(view, R.id.iv_expand, "field 'mIvExpand'", ImageView.class);
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandConsole();
      }
    });
    // Bound as a plain View with no cast, so any view type works as the loading indicator.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.iv_collapse, "method 'collapseConsole'");
    collapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collapseConsole();
      }
    });
    // The start and end minus and plus buttons all reach onClick with the clicked view, which
    // picks the adjustment by id.
    view = Utils.findRequiredView(source, R.id.iv_sub_start, "method 'onClick'");
    subStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus_start, "method 'onClick'");
    plusStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sub_end, "method 'onClick'");
    subEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus_end, "method 'onClick'");
    plusEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
