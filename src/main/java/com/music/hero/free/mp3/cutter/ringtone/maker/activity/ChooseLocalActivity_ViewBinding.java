/*
 * Attaches ChooseLocalActivity's search field, music list and clear icon, found in the given root
 * view, after the base binding has hooked up the back icon. A click on the clear icon calls
 * clearSearch.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

public class ChooseLocalActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseLocalActivity target;
  private View viewClearSearch;

  public ChooseLocalActivity_ViewBinding(final ChooseLocalActivity target, View source) {
    super(target, source);

    this.target = target;
    target.mEtSearch = Utils.findRequiredViewAsType(source,R.id.et_search,"field 'mEtSearch'", EditText.class);

    target.mRvMusic = Utils.findRequiredViewAsType(source,R.id.rv_music, "field 'mRvMusic'", RecyclerView.class);
    // Unlike the back icon, this view is required. The description string names the method in the
    // error raised when it is missing. DebouncingOnClickListener drops rapid repeat clicks.
    this.viewClearSearch = Utils.findRequiredView(source,R.id.iv_clear, "method 'clearSearch'");
    this.viewClearSearch
            .setOnClickListener(new DebouncingOnClickListener() {
        public final void doClick(View v) {
            target.clearSearch();
        }
    });
  }
}
