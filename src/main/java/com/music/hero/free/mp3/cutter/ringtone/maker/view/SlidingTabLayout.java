/*
 * Builds one tab view per ViewPager page inside a TabStripView, its only child, and keeps tabs,
 * indicator, scroll position and title colors in step with the pager. setViewPager creates the
 * tabs from the adapter's titles, so styling setters and setDistributeEvenly must be called before
 * it. A tab click calls setCurrentItem; PageChangeHandler then moves the indicator, scrolls the
 * strip, recolors titles, updates selected states and forwards each event to the optional external
 * listener. A tab's index in the strip equals its page index throughout.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal, scrollable row of tabs bound to a ViewPager. The selected tab's text uses
 * selectedTitleColor, the others defaultTitleColor.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Supplies the indicator color per tab position; one set through setCustomTabColorizer
     * replaces the colors from setSelectedIndicatorColors until that method clears it.
     */
    public interface TabColorizer {

        int getIndicatorColor(int position);
    }

    /**
     * Padding in dp and text size in sp for default tab views; the horizontal padding also counts
     * in measureTabsWidth. They are read only while setViewPager builds tabs.
     */
    private int tabViewVerPadding = 16;
    private int tabViewHorPadding = 16;
    private int tabViewTextSize = 12;
    /**
     * Applied in setViewPager and onPageSelected; changing either color later shows only on the
     * next page selection.
     */
    public int selectedTitleColor = Color.BLACK;
    public int defaultTitleColor = Color.BLACK;
    private Typeface tabViewTypeface = null;
    private boolean tabViewTextAllCaps = false;
    private boolean tabViewTextBold = false;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private final TabStripView tabStrip;

    /**
     * When nonzero, each tab is inflated from tabViewLayoutRes and its title is found by
     * tabViewTextRes; otherwise createDefaultTabView is used.
     */
    private int tabViewLayoutRes;
    private int tabViewTextRes;

    private boolean distributeEvenly;

    /**
     * Space in px kept to the left of the scrolled-to tab: 24 dp, so 48 px at density 2.
     */
    private int titleOffset;

    /**
     * Content descriptions keyed by page position, applied when tabs are built.
     */
    private SparseArray<String> tabContentDescriptions = new SparseArray<>();

    /**
     * Title views in page order, parallel to the strip's children; the color loops index it by
     * page.
     */
    private List<TextView> tabTextViews = new ArrayList<>();

    private final PageChangeHandler pageChangeHandler = new PageChangeHandler();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        titleOffset = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new TabStripView(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets the associated view pager. Note that the assumption here is that the pager content
     * (number of tabs and tab titles) does not change after this call has been made.
     */
    public void setViewPager(ViewPager viewPager) {
        // Clearing old tabs and detaching the handler from the previous pager lets setViewPager
        // run again without duplicate tabs or callbacks; passing null leaves an empty strip.
        tabStrip.removeAllViews();
        tabTextViews.clear();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeHandler);
        }

        this.viewPager = viewPager;
        if (viewPager != null) {
            final PagerAdapter adapter = this.viewPager.getAdapter();
            tabCount = adapter.getCount();

            // -1 marks the total title width as not yet measured; it is computed once with the
            // first tab's paint and reused for every tab.
            float tabsWidth = -1;

            for (int i = 0; i < adapter.getCount(); i++) {
                View tabView = null;
                TextView tabTitleView = null;

                if (tabViewLayoutRes != 0) {
                    // Inflating with tabStrip as parent but not attaching gives the view layout
                    // params for the strip; it is added further down.
                    tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutRes, tabStrip,
                            false);
                    tabTitleView = (TextView) tabView.findViewById(tabViewTextRes);
                }

                if (tabView == null) {
                    tabView = createDefaultTabView(getContext());
                }

                // A tab that is itself a TextView serves as its own title view.
                if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                    tabTitleView = (TextView) tabView;
                }

                if (tabsWidth < 0) {
                    tabsWidth = measureTabsWidth(adapter, tabTitleView.getPaint());
                }

                if (distributeEvenly) {
                    final LinearLayout.LayoutParams lp =
                            (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    // Even distribution applies only when all titles fit on screen: three 100 px
                    // titles with 32 px padding per side total 492 px, under a 1080 px screen, so
                    // each tab gets width 0 and weight 1. Otherwise tabs keep their natural width
                    // and the strip scrolls.
                    if (tabsWidth <=
                            getResources().getDisplayMetrics().widthPixels) {
                        lp.width = 0;
                        lp.weight = 1;
                    }
                }

                tabTitleView.setText(adapter.getPageTitle(i));
                tabTitleView.setMaxLines(1);
                // Each tab gets its own listener, which finds its index by identity among the
                // strip's children.
                tabView.setOnClickListener(new TabClickListener());
                String desc = tabContentDescriptions.get(i, null);
                if (desc != null) {
                    tabView.setContentDescription(desc);
                }

                tabStrip.addView(tabView);
                if (i == viewPager.getCurrentItem()) {
                    tabView.setSelected(true);
                }
                tabTextViews.add(tabTitleView);
            }
            // The pager's current tab starts in the selected color and every other tab in the
            // unselected color.
            for (int i = 0; i < this.tabCount; i++) {
                tabTextViews.get(i).setTextColor(i == viewPager.getCurrentItem() ? selectedTitleColor : defaultTitleColor);
            }
            this.viewPager
                    .addOnPageChangeListener(pageChangeHandler);
        }
    }

    /**
     * Sums each title's text width plus the horizontal padding on both sides; for example, 16 dp
     * padding at density 2 adds 64 px per tab.
     */
    private float measureTabsWidth(PagerAdapter adapter, Paint paint) {
        int padding = (int) (tabViewHorPadding * getResources().getDisplayMetrics().density);
        float textWidth = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            String titles = adapter.getPageTitle(i).toString();
            textWidth += paint.measureText(titles) + padding * 2;
        }
        return textWidth;
    }

    /**
     * Scrolls so the tab's left edge plus positionOffset sits titleOffset from the left. An index
     * outside the strip is ignored.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // For example, tab left 300, offset 50 and titleOffset 48 scroll to 302. The first tab
            // with no offset scrolls to its own left edge.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= titleOffset;
            }

            // HorizontalScrollView clamps the value to its scroll range, so a negative target
            // scrolls to 0.
            scrollTo(targetScrollX, 0);
        }
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        tabStrip.customTabColorizer = null;
        tabStrip.defaultTabColorizer.colors = colors;
        tabStrip.invalidate();
    }

    public void setTabStripWidth(int tabStripWidth) {
        tabStrip.tabStripWidth = tabStripWidth;
    }

    public void setTabStripHeight(float tabStripHeight) {
        tabStrip.tabStripHeight = tabStripHeight;
    }

    /**
     * Only one external listener is kept; it gets each pager callback after this layout has
     * handled it.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setTabViewVerPaddingDp(int tabViewVerPadding) {
        this.tabViewVerPadding = tabViewVerPadding;
    }

    public void setTabViewHorPaddingDp(int tabViewHorPadding) {
        this.tabViewHorPadding = tabViewHorPadding;
    }

    public void setTabViewTextSizeSp(int tabViewTextSize) {
        this.tabViewTextSize = tabViewTextSize;
    }

    public void setTabViewTextAllCaps(boolean allCaps) {
        tabViewTextAllCaps = allCaps;
    }

    public void setTabViewTextBold(boolean bold) {
        tabViewTextBold = bold;
    }

    public void setTabViewTextTypeface(Typeface tabViewTypeface) {
        this.tabViewTypeface = tabViewTypeface;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.customTabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /**
     * Builds a centered, wrapping TextView from the stored styling, and subclasses may override
     * it; for example, 16 dp padding at density 2 becomes 32 px.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabViewTextSize);
        textView.setAllCaps(tabViewTextAllCaps);
        // Bold is faked on the paint rather than taken from a bold typeface, so it also applies on
        // top of a custom typeface.
        textView.getPaint().setFakeBoldText(tabViewTextBold);
        if (tabViewTypeface != null) {
            textView.setTypeface(tabViewTypeface);
        }

        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int paddingHor = (int) (tabViewHorPadding * getResources().getDisplayMetrics().density);
        int paddingVer = (int) (tabViewVerPadding * getResources().getDisplayMetrics().density);
        textView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);

        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Scrolls so the pager's current tab is visible once the layout is attached.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Set from the adapter count in setViewPager and used as the bound of both title color loops.
     */
    private int tabCount;

    private class TabClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    private class PageChangeHandler implements ViewPager.OnPageChangeListener {

        /**
         * Latest scroll state reported by the pager, read by onPageSelected.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }
            // The indicator follows the fractional position; page 1 at offset 0.5 sits halfway
            // toward tab 2.
            tabStrip.onViewPagerPageChanged(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // Scroll offset in px: offset 0.5 on a 200 px tab adds 100 px to that tab's left edge.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;

            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < tabCount; i++) {
                if (position == i) {
                    tabTextViews.get(i).setTextColor(selectedTitleColor);
                } else {
                    tabTextViews.get(i).setTextColor(defaultTitleColor);
                }
            }
            // The indicator and scroll are snapped here only when the last reported state is idle;
            // while dragging or settling, onPageScrolled moves them.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Every tab's selected state is set, so only the tab at position stays selected.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

    }
}
