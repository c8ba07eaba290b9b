/*
 * Hooks the back icon, when the layout has one, to finish() on the target activity. unbind()
 * removes that listener and drops the view reference.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;
  private View viewBack;

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    // findViewById returns null for layouts without iv_back, so screens lacking a back icon still
    // bind.
    View view = source.findViewById(R.id.iv_back);
    if (view != null) {
      this.viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        public final void doClick(View v) {
          target.finish();
        }
      });
    }
  }

  public void unbind() {

    // A second call finds viewBack null and does nothing.
    View view = this.viewBack;
    if(view != null) {
      view.setOnClickListener(null);
      this.viewBack = null;
    }
  }
}
