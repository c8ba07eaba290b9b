/*
 * Binds the main screen's views to its activity: the drawer layout and navigation view go into the
 * activity's fields, and five views are wired to clicks. The trim, ringtone, record and mine
 * layouts all call the activity's single onClick and pass the tapped view, so onClick must tell
 * them apart by that view. The menu icon calls toggleDrawerLayout instead. Each lookup throws an
 * exception if the layout has no view with that id, so a missing or renamed id fails when the
 * binding is built.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View trimView;

  private View ringtoneView;

  private View recordView;

  private View mineView;

  private View menuView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerNav = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mDrawerNav'", NavigationView.class);
    // Each listener is a debouncing one, so a rapid repeat tap is ignored. The found view is also
    // kept in a field.
    view = Utils.findRequiredView(source, R.id.layout_trim, "method 'onClick'");
    trimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ringtone, "method 'onClick'");
    ringtoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_record, "method 'onClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine, "method 'onClick'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'toggleDrawerLayout'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.toggleDrawerLayout();
      }
    });
  }
}
