/*
 * Settings screen that shows the current default ringtone, notification and alarm titles and opens
 * the picker for each. Row clicks arrive in onClick, which starts SetRingtoneActivity with a
 * RINGTONE_TYPE code of 0, 1 or 2, or opens ChooseContactActivity for contacts. onResume re-reads
 * the three defaults every time, so a change made in the picker shows on return. A banner AdView
 * is created in initView and given the pause, resume and destroy events.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.InterstitialManager;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.RingtoneHelper;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_ringtone)
    TextView mTvRingtone;
    @BindView(R.id.tv_notification)
    TextView mTvNotification;
    @BindView(R.id.tv_alarm)
    TextView mTvAlarm;

    private AdView adView;

    @Override
    final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    final void initView() {
        super.initView();
        // The container is made visible only from onAdLoaded, so nothing in it shows until an ad
        // loads.
        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.ad_banner);
        adView = new AdView(this);
        adView.setAdUnitId(InterstitialManager.adUnitPrefix + "/0000000000");
        adContainer.addView(adView);
        adView.setAdListener(new AdListener(){
            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        new AdRequest.Builder().build();
    }

    @OnClick({
            R.id.layout_setting_ringtone,
            R.id.layout_setting_notification,
            R.id.layout_setting_alarm,
            R.id.layout_setting_contacts
    })
    public void onClick(View view) {
        // An id outside the four bound rows leaves intent null, and nothing starts.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_setting_ringtone:
                intent = new Intent(this, SetRingtoneActivity.class);
                // These codes must match SetRingtoneActivity's ringtoneType values: 0 ringtone, 1
                // notification, 2 alarm.
                intent.putExtra("RINGTONE_TYPE", 0);
                break;

            case R.id.layout_setting_notification:
                intent = new Intent(this, SetRingtoneActivity.class);
                intent.putExtra("RINGTONE_TYPE", 1);
                break;

            case R.id.layout_setting_alarm:
                intent = new Intent(this, SetRingtoneActivity.class);
                intent.putExtra("RINGTONE_TYPE", 2);
                break;

            // The contacts row passes no type extra.
            case R.id.layout_setting_contacts:
                intent = new Intent(this, ChooseContactActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * These lifecycle calls rely on adView having been created in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
        // The ringtone types are not the 0, 1, 2 extras used by onClick.
        mTvRingtone.setText(RingtoneHelper.getDefaultRingtone(this, RingtoneManager.TYPE_RINGTONE).title);
        mTvNotification.setText(RingtoneHelper.getDefaultRingtone(this, RingtoneManager.TYPE_NOTIFICATION).title);
        mTvAlarm.setText(RingtoneHelper.getDefaultRingtone(this, RingtoneManager.TYPE_ALARM).title);
    }
}
