package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.view.View;
import android.widget.TextView;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.ClickListener;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.ViewFinder;

/**
 * Class that creates the required constructor call bindings.
 */
public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  /**
   * The row views are kept so each one stays linked to the listener set on it below.
   */
  private View ringtoneView;
  private View notificationView;
  private View alarmView;
  private View contactsView;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mTvRingtone = ViewFinder.findRequiredViewAsType(source, R.id.tv_ringtone, "field 'mTvRingtone'", TextView.class);
    target.mTvNotification = ViewFinder.findRequiredViewAsType(source, R.id.tv_notification, "field 'mTvNotification'", TextView.class);
    target.mTvAlarm = ViewFinder.findRequiredViewAsType(source, R.id.tv_alarm, "field 'mTvAlarm'", TextView.class);
    ringtoneView = ViewFinder.findRequiredView(source, R.id.layout_setting_ringtone, "method 'onClick'");
    ringtoneView.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    notificationView = ViewFinder.findRequiredView(source, R.id.layout_setting_notification, "method 'onClick'");
    notificationView.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    alarmView = ViewFinder.findRequiredView(source, R.id.layout_setting_alarm, "method 'onClick'");
    alarmView.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    contactsView = ViewFinder.findRequiredView(source, R.id.layout_setting_contacts, "method 'onClick'");
    contactsView.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
