/*
 * Attaches AssignContactActivity's search field, contact list and clear icon, found in the given
 * root view, after the base binding has hooked up the back icon. A click on the clear icon calls
 * clearSearch.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

public class AssignContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AssignContactActivity target;
  private View viewClearSearch;

  public AssignContactActivity_ViewBinding(final AssignContactActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source,R.id.et_search,"field 'mEtSearch'", EditText.class);
    target.mRvContact = Utils.findRequiredViewAsType(source,R.id.rv_contact,"field 'mRvContact'", RecyclerView.class);

    // Unlike the back icon, these views are required. The description string names the field or
    // method in the error raised when one is missing. DebouncingOnClickListener drops rapid repeat
    // clicks.
    View view = Utils.findRequiredView(source,R.id.iv_clear, "method 'clearSearch'");
    this.viewClearSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        public final void doClick(View v) {
            target.clearSearch();
        }
    });
  }
}
