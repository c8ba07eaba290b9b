/*
 * Runs the home screen: a three-second splash overlay, a navigation drawer, four tiles that open
 * the trimming, ringtone, recording and "mine" screens, a banner ad and an interstitial ad. A tile
 * click stores the chosen page in selectedPage, and startSelectedPage turns it into an activity,
 * either at once or from the interstitial's onAdClosed after the ad is dismissed. Drawer item
 * actions are held in selectedMenuId and run only after the drawer has closed. The
 * InterstitialManager static fields are set before the manager is constructed, and onDestroy
 * clears the manager's pending handler messages before releasing it.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.music.hero.PrivacyPolicyActivity;
import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.InterstitialManager;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AppUtils;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.PressScaleTouchListener;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.DisplayUtils;

public class MainActivity extends BaseActivity {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mDrawerNav;

    private InterstitialManager interstitialManager;
    /**
     * Starts odd, so the first tile click tries the interstitial. For example, at 1 with an ad
     * loaded, the ad shows and the count becomes 2; the next click is even, bumps it to 3 and
     * opens the page directly. An odd click with no ad loaded leaves the count unchanged, so the
     * next click tries again.
     */
    int clickCount = 1;
    InterstitialAd interstitialAd;
    /**
     * selectedMenuId 0 means no pending drawer action. selectedPage -1 matches no case, so
     * startSelectedPage does nothing until a tile is clicked.
     */
    int selectedMenuId, selectedPage = -1;
    private AdView adView;

    /**
     * Values stored in selectedPage and matched in startSelectedPage.
     */
    final static int
            pageTrim = 0,
            pageRingtone = 1,
            pageRecord = 2,
            pageMine = 3;


    @Override
    final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    final void initView() {

        // The ads SDK is initialized before any banner or interstitial is created below.
        MobileAds.initialize(this, InterstitialManager.adUnitPrefix + "~YOUR_ADMOB_APP_ID");

        // These static values are assigned before the InterstitialManager below is constructed.
        InterstitialManager.adUnitSuffix = "YOUR_AD_UNIT_SUFFIX";
        InterstitialManager.adPlacement = "YOUR_AD_PLACEMENT_ID";
        AppUtils.initAppInfo(this);
        interstitialManager = new InterstitialManager(this);
        // One shared touch listener gives all four tiles the same press-scale feedback; clicks
        // themselves go to onClick.
        PressScaleTouchListener pressScaleTouchListener = new PressScaleTouchListener();
        findViewById(R.id.layout_trim).setOnTouchListener(pressScaleTouchListener);
        findViewById(R.id.layout_ringtone).setOnTouchListener(pressScaleTouchListener);
        findViewById(R.id.layout_record).setOnTouchListener(pressScaleTouchListener);
        findViewById(R.id.layout_mine).setOnTouchListener(pressScaleTouchListener);

        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The menu action runs only once the drawer has fully closed. Resetting
                // selectedMenuId to 0 afterwards means a later close with no item chosen, such as
                // a swipe, starts nothing.
                switch (selectedMenuId) {
                    case R.id.nav_policy:
                        startActivity(new Intent(MainActivity.this, PrivacyPolicyActivity.class));
                        break;
                    case R.id.nav_feedback:
                        AppUtils.sendFeedback(MainActivity.this, "Music Cutter");
                        break;
                    case R.id.nav_more:
                        AppUtils.openPublisherMarket(MainActivity.this);
                        break;
                    default:
                        break;
                }
                selectedMenuId = 0;
            }
        });

        // The drawer takes 0.84444445 of the screen width, truncated to int; on a 1080 px wide
        // screen that gives 912 px.
        mDrawerNav.getLayoutParams().width = (int) (DisplayUtils.getScreenWidth(this) * 0.84444445f);

        // A null tint list keeps each menu icon's own colors instead of a uniform tint.
        mDrawerNav.setItemIconTintList(null);
        mDrawerNav.setItemTextAppearance(R.style.NavigationMenuStyle);
        mDrawerNav.setItemTextColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        mDrawerNav.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                selectedMenuId = item.getItemId();
                toggleDrawerLayout();
                // Returning false leaves the item unhighlighted; the action runs only after the
                // drawer closes.
                return false;
            }
        });

        // The NavigationView's first child is the menu list, and its scrollbar is hidden when that
        // child exists.
        NavigationMenuView menuView = (NavigationMenuView) mDrawerNav.getChildAt(0);
        if (null != menuView) {
            menuView.setVerticalScrollBarEnabled(false);
        }

        //ads
        final LinearLayout layout= (LinearLayout) findViewById(R.id.ad_banner);
        adView = new AdView(this);
        adView.setAdUnitId(InterstitialManager.adUnitPrefix + "/YOUR_MAIN_BANNER_AD_UNIT_ID");
        layout.addView(adView);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // When the banner loads, it replaces the logo; INVISIBLE keeps the logo's space in
                // the layout.
                findViewById(R.id.img_logo_main).setVisibility(View.INVISIBLE);
                layout.setVisibility(View.VISIBLE);
            }
        });

        new AdRequest.Builder().build();

        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(InterstitialManager.adUnitPrefix+"/YOUR_INTERSTITIAL_AD_UNIT_ID");
        new AdRequest.Builder().build();
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // After the user dismisses the interstitial, the page chosen before it appeared is
                // opened.
                super.onAdClosed();
                new AdRequest.Builder().build();
                MainActivity.this.startSelectedPage();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        new SplashTask().execute();
    }

    /**
     * Shows the splash overlay, waits three seconds on a background thread, then hides the overlay
     * and restores the normal window flags on the UI thread.
     */
    final class SplashTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] params) {
            try {
                // An interruption only cuts the wait short; onPostExecute still hides the splash.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            // XOR toggles FLAG_FULLSCREEN, so a window that starts fullscreen for the splash
            // leaves fullscreen here.
            MainActivity.this.getWindow().getAttributes().flags ^= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            MainActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            MainActivity.this.findViewById(R.id.layoutSplash).setVisibility(View.GONE);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            MainActivity.this.findViewById(R.id.layoutSplash).setVisibility(View.VISIBLE);
            MainActivity.this.findViewById(R.id.layoutSplash).setOnClickListener(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the splash is showing; otherwise an open drawer is closed first,
        // and only then does the activity handle back normally.
        if(findViewById(R.id.layoutSplash).getVisibility()==View.VISIBLE){
            return;
        }else if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            toggleDrawerLayout();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_trim:
                selectedPage = pageTrim;
                break;
            case R.id.layout_ringtone:
                selectedPage = pageRingtone;
                break;
            case R.id.layout_record:
                selectedPage = pageRecord;
                break;
            case R.id.layout_mine:
                selectedPage = pageMine;
                break;
        }

        // Odd counts try the interstitial and even counts open the page directly; see clickCount
        // for a worked trace.
        if (clickCount % 2 == 1) {
            if (this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
                clickCount++;
                return;
            }
            startSelectedPage();
        }

        else {
            clickCount++;
            startSelectedPage();
        }

    }


    final void startSelectedPage() {

        Intent intent = null;
        switch (selectedPage) {
            case pageTrim:
                intent = new Intent(this, ChooseLocalActivity.class);
                break;
            case pageRingtone:
                intent = new Intent(this, SettingActivity.class);
                break;
            case pageRecord:
                intent = new Intent(this, RecordActivity.class);
                break;
            case pageMine:
                intent = new Intent(this, MineActivity.class);
                break;
        }
        // A selectedPage that matches no constant, such as the initial -1, leaves the intent null
        // and nothing starts.
        if (null != intent)
            startActivity(intent);
    }

    @OnClick
    public void toggleDrawerLayout() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adView.destroy();
        InterstitialManager manager = this.interstitialManager;
        // Pending messages with these ids are removed from the manager's handler so none are
        // handled after the activity is gone.
        int[] messageIds = {0, 1, 2, 3, 4, 11, 12, 13, 5, 14, 6};
        for (int i = 0; i < messageIds.length; i++) {
            manager.handler.removeMessages(messageIds[i]);
        }

        // Runs once per stored flag: when the boolean under sendKey is not yet saved, it is set to
        // true and an "updateok" event is sent carrying the "uupted" flag as a string.
        if (!AppUtils.loadBoolean(manager.activity, manager.sendKey)) {
            AppUtils.saveBoolean(manager.activity, manager.sendKey, true);
            AppUtils.sendEvent(manager.activity, "updateok", "" + AppUtils.loadBoolean(manager.activity, "uupted"));
        }
        InterstitialManager.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The manager is prepared whenever the screen leaves the foreground, and its busy flag is
        // cleared again on each resume.
        InterstitialManager.prepare();
        adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        interstitialManager.busy = false;
        adView.resume();
    }
}
