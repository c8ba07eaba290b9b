/*
 * Binds the record screen's views to its activity and routes taps to it. The waveform, the
 * recording surface and the duration text go into fields, while the play, record, next and back
 * views are both stored and wired. Play calls togglePlay, record calls record, next calls
 * gotoCutter, and back calls the activity's onBackPressed, so the back icon shows the same
 * leave-without-saving dialog as the system back key. Every listener is a debouncing one, which
 * ignores a rapid repeat tap.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrofen.wavelibrary.view.WaveSurfaceView;
import com.github.solbedex.waveform.SimpleWaveformView;
import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.image.ToggleImageView;

public class RecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecordActivity target;

  private View playView;

  private View recordView;

  private View nextView;

  private View backView;

  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mWaveform = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveform'", SimpleWaveformView.class);
    target.mWaveSurface = Utils.findRequiredViewAsType(source, R.id.surface_wave, "field 'mWaveSurface'", WaveSurfaceView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    // One lookup serves both the field and the listener. castView throws an exception if the view
    // is not a ToggleImageView, so the layout's type for this id must match.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'togglePlay'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ToggleImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.togglePlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'record'");
    target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ToggleImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.record();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'gotoCutter'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.gotoCutter();
      }
    });
    // Back has no field, only a listener, so nothing in the activity refers to this view directly.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onBackPressed();
      }
    });
  }
}
