/*
 * ButterKnife view binding for SettingActivity: it binds the three title TextViews and wires the
 * four setting rows to the target's single onClick, which tells them apart by view id. Each row
 * uses a DebouncingOnClickListener, which drops further clicks until its posted re-enable runs on
 * the main thread, so a fast double tap does not start two screens.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

/**
 * Class that creates the required constructor call bindings.
 */
public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View ringtoneView;
  private View notificationView;
  private View alarmView;
  private View contactsView;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mTvRingtone = Utils.findRequiredViewAsType(source, R.id.tv_ringtone, "field 'mTvRingtone'", TextView.class);
    target.mTvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'mTvNotification'", TextView.class);
    target.mTvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'mTvAlarm'", TextView.class);
    // The description string only names the method in the error thrown if this row id is missing
    // from the layout.
    ringtoneView = Utils.findRequiredView(source, R.id.layout_setting_ringtone, "method 'onClick'");
    ringtoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    notificationView = Utils.findRequiredView(source, R.id.layout_setting_notification, "method 'onClick'");
    notificationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    alarmView = Utils.findRequiredView(source, R.id.layout_setting_alarm, "method 'onClick'");
    alarmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    contactsView = Utils.findRequiredView(source, R.id.layout_setting_contacts, "method 'onClick'");
    contactsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
