/*
 * Shows a finished audio track and lets the user play or pause it, delete it, share it, or set it
 * as ringtone, alarm, notification or a contact's ringtone. initData reads the track from saved
 * state or from the launching intent under the key "MUSIC_BEAN". initView fills the views, creates
 * the player and scans the file only after storage permission is granted, and closes the screen if
 * it is denied. The lifecycle methods pause or release both the player and the banner ad. finish
 * also opens MainActivity, so every way out of this screen (home button, deletion, denied
 * permission) returns to the main screen.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AudioTrack;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.InterstitialManager;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.PermissionDialogs;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.MediaStoreHelper;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.TimeFormatter;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AlertDialogBuilder;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.ImageLoader;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.image.ToggleImageView;
import com.yanzhenjie.permission.Permission;

import java.io.File;

public class CompleteActivity extends BaseActivity {
    @BindView(R.id.iv_thumb)
    ImageView mIvThumb;
    @BindView(R.id.iv_play)
    ToggleImageView mIvPlay;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Stays null until permission is granted and MediaPlayer.create succeeds, so togglePlayAudio,
     * onPause and onDestroy each check it before use.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Read in initData and written back in onSaveInstanceState so the track survives activity
     * recreation; every handler dereferences it.
     */
    private AudioTrack musicBean;
    private AdView adView;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the launching intent's extra, so initData can read either source
        // with one key.
        outState.putParcelable("MUSIC_BEAN", musicBean);
    }

    @OnClick
    public void onClick(View v) {
        // The ringtone, alarm and notification layouts differ only in the RingtoneManager type and
        // success message passed; the contacts layout forwards the track to AssignContactActivity
        // under the shared "MUSIC_BEAN" key.
        switch (v.getId()) {
            case R.id.layout_ringtone:
                PermissionDialogs.setRingtoneWithToast(this, RingtoneManager.TYPE_RINGTONE, musicBean.path, musicBean.title, R.string.set_as_ringtone_successfully);
                break;
            case R.id.layout_contacts:
                Intent intent = new Intent(this, AssignContactActivity.class);
                intent.putExtra("MUSIC_BEAN", musicBean);
                startActivity(intent);
                break;
            case R.id.layout_alarm:
                PermissionDialogs.setRingtoneWithToast(this, RingtoneManager.TYPE_ALARM, musicBean.path, musicBean.title, R.string.set_as_alarm_successfully);
                break;
            case R.id.layout_notification:
                PermissionDialogs.setRingtoneWithToast(this, RingtoneManager.TYPE_NOTIFICATION, musicBean.path, musicBean.title, R.string.set_as_notification_successfully);
                break;
            default:
                break;
        }
    }

    /**
     * The home button is also bound here; after closing, a MainActivity is started, so deletion
     * and permission denial, which both call finish, also land on the main screen.
     */
    @Override
    @OnClick
    public void finish() {
        super.finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @OnClick
    void deleteFile() {
        // The dialog's success callback closes the screen, because the track it shows no longer
        // exists after deletion.
        AlertDialogBuilder.showDeleteDialog(this, new File(musicBean.path), new AlertDialogBuilder.DialogCallback() {
            @Override
            public final void onSuccess() {
                super.onSuccess();
                CompleteActivity.this.finish();
            }
        });
    }

    @OnClick
    void shareAudio() {
        MediaStoreHelper.shareAudio(this, musicBean.path);
    }

    @OnClick
    void togglePlayAudio() {
        // A null player means permission is not yet granted or the file could not be prepared, so
        // the tap is ignored.
        if (null == mediaPlayer) return;
        // The toggle's checked state stands for "playing": an unchecked toggle starts playback and
        // a checked one pauses it. The completion listener and onPause uncheck it so the next tap
        // starts again.
        if (!mIvPlay.isChecked()) {
            mediaPlayer.start();
            mIvPlay.setChecked(true);
        } else {
            mediaPlayer.pause();
            mIvPlay.setChecked(false);
        }
    }

    @Override
    final int getLayoutId() {
        return R.layout.activity_complete;
    }

    @Override
    final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // On recreation the saved track takes precedence over the original intent extra.
        musicBean = null == savedInstanceState ? getIntent().getParcelableExtra("MUSIC_BEAN") : savedInstanceState.getParcelable("MUSIC_BEAN");
    }

    @Override
    final void initView() {
        // All reads of the file wait for the STORAGE permission group; on denial the screen closes
        // through finish, which opens MainActivity.
        PermissionDialogs.requestPermissions(this, new PermissionDialogs.PermissionCallbacks() {
            @Override
            public final void onGranted() {
                ImageLoader.forActivity(CompleteActivity.this).loadUri(musicBean.thumbUri).cropCenter().noAnimation().into(mIvThumb);
                mTvDuration.setText(TimeFormatter.formatDuration(musicBean.duration));
                mTvTitle.setText(musicBean.title);

                // MediaPlayer.create returns null when the URI cannot be prepared, which is why
                // the listener is attached only to a non-null player.
                mediaPlayer = MediaPlayer.create(CompleteActivity.this, Uri.parse(musicBean.path));
                if (null != mediaPlayer) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mIvPlay.setChecked(false);
                        }
                    });
                }
                // Asks the media scanner to index the new file so the system media store lists it.
                MediaStoreHelper.scanFile(CompleteActivity.this, new File(musicBean.path));
            }

            @Override
            public final void onDenied() {
                CompleteActivity.this.finish();
            }
        }, Permission.Group.STORAGE);
        // The banner container becomes visible only once an ad has loaded, through the listener
        // below.
        final LinearLayout layout= (LinearLayout) findViewById(R.id.ad_banner);
        adView = new AdView(this);
        adView.setAdUnitId(InterstitialManager.adUnitPrefix + "/YOUR_COMPLETE_BANNER_AD_UNIT_ID");
        layout.addView(adView);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                layout.setVisibility(View.VISIBLE);
            }
        });

        new AdRequest.Builder().build();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and releasing frees the player's native resources; nulling the field keeps the
        // other handlers from touching a released player.
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        adView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mediaPlayer) {
            // Playback pauses when the screen leaves the foreground, and the toggle is unchecked
            // so the next tap resumes from the same position.
            mediaPlayer.pause();
            mIvPlay.setChecked(false);
        }
        adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

}
