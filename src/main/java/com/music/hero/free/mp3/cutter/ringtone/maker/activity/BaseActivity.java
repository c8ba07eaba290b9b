/*
 * Common base for the app's screens. onCreate inflates getLayoutId, lays the window out under the
 * status bar, binds views, then calls initData and initView in that order for subclasses to fill
 * in. onPause and onResume also report each screen to an analytics manager. When duration tracking
 * is on, they record per-class start and end times, and they initialize the manager on demand. Any
 * Throwable there is caught, so analytics failures cannot break the lifecycle.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.music.hero.free.mp3.cutter.ringtone.maker.view.AnalyticsManager;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AnalyticsConfig;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AnalyticsExecutor;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AnalyticsLog;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AnalyticsPauseTask;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AnalyticsResumeTask;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.SessionTracker;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Layout resource id that onCreate inflates; each subclass returns its own.
     */
    abstract int getLayoutId();

    @Override
    @Optional
    @OnClick
    public void finish() {
        super.finish();
    }


    /**
     * Hook that receives the saved-state bundle, which is null on a fresh start. It runs after
     * views are bound and before initView.
     */
    void initData(Bundle bundle) {
    }

    void initView() {
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        // On API 21 and later, content draws under a transparent status bar;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what setStatusBarColor needs. Older releases use
        // FLAG_TRANSLUCENT_STATUS instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Binding must come after setContentView so the views exist, and before initData and
        // initView, which use the bound fields.
        ButterKnife.bind(this);
        initData(bundle);
        initView();
    }


    protected void onPause() {
        super.onPause();
        AnalyticsManager analytics = AnalyticsManager.InstanceHolder.getInstance();
        try {
            if (AnalyticsConfig.trackActivityDuration && analytics.sessionTracker != null) {
                analytics.sessionTracker.recordPageEnd(getClass().getName());
            }
            // Initialization is retried on every pause until both flags are set, so the manager is
            // ready before the pause task is queued with this activity.
            if (! analytics.initialized || ! analytics.configured) {
                analytics.init(this);
            }
            AnalyticsExecutor.execute(new AnalyticsPauseTask(analytics, this));
        } catch (Throwable e) {
            // Here errors are logged only when debugging is on; onResume below logs them
            // unconditionally.
            if (AnalyticsLog.DEBUG) {
                AnalyticsLog.error("Exception occurred in Mobclick.onRause(). ", e);
            }
        }
    }


    protected void onResume() {
        super.onResume();
        AnalyticsManager analytics = AnalyticsManager.InstanceHolder.getInstance();
        try {
            if (AnalyticsConfig.trackActivityDuration && analytics.sessionTracker != null) {
                //会话追踪记录进入某个Activity的时间
                SessionTracker sessionTracker = analytics.sessionTracker;
                String activityName = getClass().getName();

                // Times are keyed by the full class name, e.g. the one ending in
                // ChooseLocalActivity, which is the same key recordPageEnd receives in onPause.
                // Writes lock the map itself.
                if (!TextUtils.isEmpty(activityName)) {
                    synchronized (sessionTracker.startTimes) {
                        sessionTracker.startTimes.put(activityName, System.currentTimeMillis());
                    }
                }
            }
            if (!analytics.initialized || !analytics.configured) {
                analytics.init(this);
            }
            AnalyticsExecutor.execute(new AnalyticsResumeTask(analytics, this));
        } catch (Throwable e) {
            AnalyticsLog.error("Exception occurred in Mobclick.onResume(). ", e);
        }
    }
}
