/*
 * ButterKnife view binding for SetRingtoneActivity: the constructor lets the base binding handle
 * its views, then finds the toolbar title, tab strip and pager under source by id and assigns them
 * to the target's fields.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.SlidingTabLayout;

/**
 * Class that creates the required constructor call bindings.
 */
public class SetRingtoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetRingtoneActivity target;

  public SetRingtoneActivity_ViewBinding(SetRingtoneActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type, so layout
    // mistakes fail at bind time.
    target.mTvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mVpRingtone = Utils.findRequiredViewAsType(source, R.id.vp_ringtone, "field 'mVpRingtone'", ViewPager.class);
  }
}
