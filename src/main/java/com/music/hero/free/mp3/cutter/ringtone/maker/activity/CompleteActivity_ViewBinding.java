/*
 * Binds CompleteActivity's layout to its fields and click handlers once the superclass binding has
 * run. Each required view is looked up by id and cast when the field is typed. Debouncing
 * listeners forward clicks to togglePlayAudio, deleteFile, shareAudio, onClick or finish, and each
 * clickable view is kept in its own field. The four option layouts all lead to the single onClick,
 * which tells them apart by view id.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.image.ToggleImageView;

public class CompleteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompleteActivity target;

  private View playView;

  private View deleteView;

  private View shareView;

  private View ringtoneView;

  private View contactsView;

  private View alarmView;

  private View notificationView;

  private View homeView;

  public CompleteActivity_ViewBinding(final CompleteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field or method that needs the id, for the error Butter
    // Knife reports when the layout lacks that view.
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    // iv_play is both a bound field and a click target, so it is looked up once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'togglePlayAudio'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ToggleImageView.class);
    playView = view;
    // The debouncing listener ignores further clicks for a short while after handling one, so a
    // quick double tap does not start and immediately pause playback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.togglePlayAudio();
      }
    });
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The delete, share and home icons have no fields; they are looked up only to attach their
    // handlers.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'deleteFile'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'shareAudio'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareAudio();
      }
    });
    // The clicked view is passed through so onClick can choose the ringtone, contacts, alarm or
    // notification action by its id.
    view = Utils.findRequiredView(source, R.id.layout_ringtone, "method 'onClick'");
    ringtoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contacts, "method 'onClick'");
    contactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alarm, "method 'onClick'");
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_notification, "method 'onClick'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Goes to CompleteActivity.finish, which closes the screen and then opens MainActivity.
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'finish'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }
}
