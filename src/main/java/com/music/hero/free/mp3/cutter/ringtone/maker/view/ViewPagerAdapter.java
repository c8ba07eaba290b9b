/*
 * Pages through a fixed list of prebuilt views, using each view itself as the page key.
 * instantiateItem adds the view to the container and returns it, isViewFromObject compares by
 * identity, and destroyItem removes the view again. getCount follows views, so titles needs at
 * least as many entries as views, or getPageTitle throws.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final
class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private List<String> titles;

    public ViewPagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public final
    void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public final
    int getCount() {
        return views.size();
    }

    @Override
    public final
    CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public final
    Object instantiateItem(ViewGroup container, int position) {
        // addView throws if the view still has a parent, so destroyItem must have removed it
        // before the page is created again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public final
    boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
