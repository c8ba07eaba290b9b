package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.SlidingTabLayout;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.ViewFinder;

/**
 * Class that creates the required constructor call bindings.
 */
public class SetRingtoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetRingtoneActivity target;

  public SetRingtoneActivity_ViewBinding(SetRingtoneActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mTvToolbar = ViewFinder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mSlidingTab = ViewFinder.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mVpRingtone = ViewFinder.findRequiredViewAsType(source, R.id.vp_ringtone, "field 'mVpRingtone'", ViewPager.class);
  }
}
