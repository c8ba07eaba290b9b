/*
 * Lets the user pick a time range inside one audio track, play it back and save that range as a
 * new file. initData takes the track from the intent or the saved state, and initView asks for
 * storage permission before it wires up the waveform, the range seek bar and the play toggle. It
 * then starts ParseAudioTask, whose result creates the MediaPlayer and sets the seek bar bounds.
 * While the play button is checked, playbackUpdater calls stopAtRangeEnd every 100 ms so that
 * playback pauses at the selection end. The save button leads, sometimes through rating or
 * feedback dialogs, to askFileNameAndSave, and that runs SaveAudioTask, which cuts the range and
 * opens CompleteActivity. The methods share mediaPlayer, soundFile, shouldPlay and outputFileName.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.github.solbedex.waveform.SimpleWaveformView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AudioFile;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AudioTrack;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AppUtils;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AlertDialogBuilder;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.InterstitialManager;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.OnRangeChangeListener;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.OnRangeFinalValueListener;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.PermissionDialogs;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.PressScaleTouchListener;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.DisplayUtils;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.StoragePaths;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.TimeFormatter;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.image.ToggleImageView;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;
import com.yanzhenjie.permission.Permission;

import java.io.File;

public class CutterActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    @BindView(R.id.iv_expand)
    ImageView mIvExpand;
    @BindView(R.id.iv_play)
    ToggleImageView mIvPlay;
    @BindView(R.id.layout_console)
    ViewGroup mLayoutConsole;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.wave_view)
    SimpleWaveformView mWaveform;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_artist)
    TextView mTvArtist;
    @BindView(R.id.seek_bar)
    CrystalRangeSeekbar mSeekBar;
    @BindView(R.id.transitions_container)
    ViewGroup mTransitionsContainer;
    /**
     * Written by ParseAudioTask on its background thread and read later by SaveAudioTask, so the
     * cut is made from the same parsed data the waveform shows. It is null until parsing succeeds.
     */
    private AudioFile soundFile;
    /**
     * Kept so that onDestroy can cancel it. It stays null when permission is denied or the track
     * is missing.
     */
    private ParseAudioTask parseTask;
    /**
     * The track being edited. When it is null, a failure dialog is shown and nothing is parsed.
     */
    private AudioTrack musicBean;
    /**
     * Set by the input callback in askFileNameAndSave before SaveAudioTask runs. SaveAudioTask
     * reads it both for the output path and for the new title.
     */
    private String outputFileName;
    /**
     * False after playback stops at the range end, after onCompletion and after onPause. In that
     * state the next play press first seeks to the selection start. onError also checks it to
     * decide whether to restart the new player.
     */
    private boolean shouldPlay = true;
    /**
     * Created in initView and then paused, resumed and destroyed together with the activity.
     */
    private AdView adView;

    @Override
    final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        musicBean = savedInstanceState == null ? getIntent().getParcelableExtra("MUSIC_BEAN") : savedInstanceState.getParcelable("MUSIC_BEAN");
    }

    @Override
    final int getLayoutId() {
        return R.layout.activity_cutter;
    }

    @Override
    final void initView() {
        PermissionDialogs.requestPermissions(this, new PermissionDialogs.PermissionCallbacks() {
            @Override
            public void onGranted() {
                // With no track there is nothing to parse. The dialog cannot be cancelled, and its
                // callback finishes the activity.
                if (musicBean == null) {
                    new AlertDialogBuilder(CutterActivity.this).withoutTitle().setMessage(R.string.dialog_parse_failed_msg).setCancelable(false).singleButton().setPositiveButton(R.string.dialog_parse_failed_ok).setPositiveListener(new AlertDialogBuilder.DialogCallback() {
                        @Override
                        public void onCancel() {
                            super.onCancel();
                            finish();
                        }
                    }).show();
                    return;
                }
                mTvTitle.setText(musicBean.title);
                mTvArtist.setText(musicBean.artist);
                // A tap on the waveform seeks to the tapped millisecond and starts playback.
                // Checking the play button then starts the polling through the check listener
                // below.
                mWaveform.setWaveformListener(new SimpleWaveformView.OnWaveformClickListener() {
                    @Override
                    public void onClick(int posMs) {
                        mediaPlayer.seekTo(posMs);
                        mediaPlayer.start();
                        mIvPlay.setChecked(true);
                    }
                });
                // During a drag, the labels and the waveform selection are updated only once a
                // player exists, that is, after parsing has finished. The highlight indicator
                // stays on while the range changes.
                mSeekBar.setOnRangeSeekbarChangeListener(new OnRangeChangeListener() {
                    @Override
                    public void onRangeChanged(Number minValue, Number maxValue) {
                        if (mediaPlayer != null) {
                            int startMs = minValue.intValue();
                            int endMs = maxValue.intValue();
                            mTvStart.setText(TimeFormatter.formatDurationWithTenths(startMs));
                            mTvEnd.setText(TimeFormatter.formatDurationWithTenths(endMs));
                            mWaveform.setSelection(startMs, endMs);
                        }
                        mWaveform.setHighLightIndicator(true);
                    }
                });
                // When a drag ends, the player seeks to the reported value and the highlight is
                // turned off. stopAtRangeEnd then runs, so a position that lands just at the range
                // end pauses playback at once.
                mSeekBar.setOnRangeSeekbarFinalValueListener(new OnRangeFinalValueListener() {
                    @Override
                    public void onRangeFinalValueChanged(Number value) {
                        mediaPlayer.seekTo(value.intValue());
                        mWaveform.setHighLightIndicator(false);
                        stopAtRangeEnd();
                    }
                });
                PressScaleTouchListener scaleTouchListener = new PressScaleTouchListener();
                mIvPlay.setOnTouchListener(scaleTouchListener);
                // The check state drives the polling. Checking posts playbackUpdater once, and it
                // then reposts itself every 100 ms. Unchecking removes it, and the screen stays on
                // only while the button is checked.
                mIvPlay.setOnCheckedChangeListener(new ToggleImageView.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        if (isChecked) {
                            mWaveform.setKeepScreenOn(true);
                            mWaveform.post(playbackUpdater);
                        } else {
                            mWaveform.setKeepScreenOn(false);
                            mWaveform.removeCallbacks(playbackUpdater);
                        }
                    }
                });
                // The four nudge buttons share the press-scale touch listener, and their clicks
                // are handled in onClick.
                findViewById(R.id.iv_sub_start).setOnTouchListener(scaleTouchListener);
                findViewById(R.id.iv_plus_start).setOnTouchListener(scaleTouchListener);
                findViewById(R.id.iv_sub_end).setOnTouchListener(scaleTouchListener);
                findViewById(R.id.iv_plus_end).setOnTouchListener(scaleTouchListener);
                // The track path is the only parameter, and doInBackground reads it as params[0].
                parseTask = new ParseAudioTask();
                parseTask.execute(musicBean.path);
            }

            @Override
            public void onDenied() {
                finish();
            }
        }, Permission.Group.STORAGE);
        // The banner container is made visible only when onAdLoaded fires. The ad unit id is built
        // from InterstitialManager.adUnitPrefix.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_banner);
        adView = new AdView(this);
        adView.setAdUnitId(InterstitialManager.adUnitPrefix + "/YOUR_AD_UNIT_ID");
        linearLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linearLayout.setVisibility(View.VISIBLE);
            }
        });
        new AdRequest.Builder().build();
    }

    @OnClick(R.id.iv_expand)
    void expandConsole() {
        animateConsoleTransition();
        mIvExpand.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = mLayoutConsole.getLayoutParams();
        params.height = DisplayUtils.dpToPx(this, 167f);
        mLayoutConsole.setLayoutParams(params);
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) mSeekBar.getLayoutParams();
        llParams.topMargin = DisplayUtils.dpToPx(this, -16f);
        mSeekBar.setLayoutParams(llParams);
    }

    @OnClick(R.id.iv_collapse)
    void collapseConsole() {
        animateConsoleTransition();
        mIvExpand.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = mLayoutConsole.getLayoutParams();
        params.height = 0;
        mLayoutConsole.setLayoutParams(params);
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) mSeekBar.getLayoutParams();
        llParams.topMargin = DisplayUtils.dpToPx(this, -7.5f);
        mSeekBar.setLayoutParams(llParams);
    }

    /**
     * The waveform can be resized only while the ChangeBounds animation runs. It is turned on in
     * onTransitionStart and off again in onTransitionEnd.
     */
    private void animateConsoleTransition() {
        final ChangeBounds transition = new ChangeBounds();
        transition.addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                super.onTransitionEnd(transition);
                mWaveform.setResizable(false);
            }

            @Override
            public void onTransitionStart(Transition transition) {
                super.onTransitionStart(transition);
                mWaveform.setResizable(true);
            }
        });
        TransitionManager.beginDelayedTransition(mTransitionsContainer, transition);
    }

    @Override
    public void onBackPressed() {
        if (mLoadingView.getVisibility() == View.GONE) {
            super.onBackPressed();
        }
    }

    /**
     * Called by playbackUpdater every 100 ms, after each final seek bar value and once after
     * parsing. Each call moves the waveform cursor to the player position. It does nothing once
     * the player is gone or the activity is destroyed.
     */
    final synchronized void stopAtRangeEnd() {
        if (mediaPlayer != null && !isDestroyed()) {
            int currentMs = mediaPlayer.getCurrentPosition();
            mWaveform.setPlaybackPosition(currentMs);
            int rangeEnd = mSeekBar.getSelectedMaxValue().intValue();
            // Pauses only when the position is in [rangeEnd, rangeEnd + 100) ms, one polling
            // interval, so playback through the end is always caught. With an end of 20000 ms,
            // 20000 to 20099 stops playback, while 20100 or later plays on. A later position can
            // come from a waveform tap past the end, and such playback is not stopped here.
            if (currentMs >= rangeEnd && currentMs < (rangeEnd + 100)) {
                mediaPlayer.seekTo(rangeEnd);
                mWaveform.setPlaybackPosition(rangeEnd);
                mediaPlayer.pause();
                // Because of this flag, the next play press starts again from the selection start
                // instead of the range end.
                shouldPlay = false;
                mIvPlay.setChecked(false);
            }
        }
    }

    /**
     * Decodes the track off the UI thread with AudioFile.openFile. Any exception gives a null
     * result, and onPostExecute reports that as a parse failure.
     */
    final class ParseAudioTask extends AsyncTask<String, Void, AudioFile> {
        @Override
        protected AudioFile doInBackground(String[] params) {
            return parseSoundFile(params);
        }

        private AudioFile parseSoundFile(String[] filePath) {
            try {
                // Also stored in the field, so SaveAudioTask can cut from it later.
                soundFile = AudioFile.openFile(filePath[0]);
                return soundFile;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(final AudioFile file) {
            super.onPostExecute(file);
            // onDestroy cancels this task, and the activity may also be finishing. In those cases
            // no views or player are set up.
            if (isCancelled() || isDestroyed()) return;
            if (isFinishing()) return;
            // The loading view is hidden before any failure dialog, so back works again from this
            // point.
            mLoadingView.setVisibility(View.GONE);
            if (file == null) {
                new AlertDialogBuilder(CutterActivity.this).withoutTitle().setMessage(R.string.dialog_parse_failed_msg).setCancelable(
                        false).singleButton().setPositiveButton(R.string.dialog_parse_failed_ok).setPositiveListener(new
                                                                                                                             AlertDialogBuilder.DialogCallback
                        () {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        finish();
                    }
                }).show();
                return;
            }
            mWaveform.setAudioFile(file);
            // MediaPlayer.create returns a prepared player, or null when the URI cannot be opened.
            // A null result shows the same failure dialog as a failed parse.
            mediaPlayer = MediaPlayer.create
                    (CutterActivity.this, Uri.parse(musicBean.path));
            if (mediaPlayer == null) {
                new AlertDialogBuilder(CutterActivity.this).withoutTitle().setMessage(R.string.dialog_parse_failed_msg).setCancelable
                        (false).singleButton().setPositiveButton(R.string.dialog_parse_failed_ok).setPositiveListener(new
                                                                                                                              AlertDialogBuilder
                        .DialogCallback() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        finish();
                    }
                }).show();
                return;
            }
            // These listeners route completion and errors to onCompletion and onError.
            mediaPlayer.setOnCompletionListener(CutterActivity.this);
            mediaPlayer.setOnErrorListener(CutterActivity.this);
            // seekbar bounds run from 0 to the track duration
            mSeekBar.minStartValue = 0.0F;
            mSeekBar.absoluteMinValue = 0.0F;
            mSeekBar.absoluteMaxValue = mSeekBar.maxStartValue = mediaPlayer.getDuration();
            // The first selection is the middle third of the track. For a duration of 90000 ms,
            // the start is 30000 and the end is 60000.
            final int endInMs = (int) (mediaPlayer.getDuration() / 3f * 2f);
            final int beginInMs = (int) (mediaPlayer.getDuration() / 3f);
            mSeekBar.setSelectedMinValue(beginInMs);
            mSeekBar.setSelectedMaxValue(endInMs);
            mTvStart.setText(TimeFormatter.formatDurationWithTenths(beginInMs));
            mTvEnd.setText(TimeFormatter.formatDurationWithTenths(endInMs));
            // Posted to the waveform's queue on the UI thread. It gives the waveform the duration
            // and the first selection, and it places the cursor through stopAtRangeEnd.
            mWaveform.post(new Runnable() {
                @Override
                public void run() {
                    mWaveform.setAudioDuration(mediaPlayer.getDuration());
                    mWaveform.setSelection(beginInMs, endInMs);
                    stopAtRangeEnd();
                }
            });
        }
    }

    /**
     * Cuts the selected range off the UI thread. The result is true on success and false on any
     * exception.
     */
    final class SaveAudioTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void[] params) {
            return saveCutAudio();
        }

        private Boolean saveCutAudio() {
            try {
                // Milliseconds are turned into seconds for cutAndSave. A selected start of 30000
                // ms becomes 30.0 s.
                double startTime = mSeekBar.getSelectedMinValue().intValue() / 1000.0;
                double endTime = mSeekBar.getSelectedMaxValue().intValue() / 1000.0;
                // The cut comes from the parsed soundFile and is written as outputFileName under
                // StoragePaths.externalStoragePath.
                AudioFile.cutAndSave(soundFile, startTime, endTime, StoragePaths.externalStoragePath, outputFileName);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            super.onPostExecute(saved);
            // On success the new track is passed to CompleteActivity, with its duration in
            // milliseconds. For example, 60000 minus 30000 gives 30000. In both outcomes the
            // loading view is hidden and this activity finishes, and a failure shows no message
            // here.
            if (saved) {
                long startTime = mSeekBar.getSelectedMinValue().intValue();
                long endTime = mSeekBar.getSelectedMaxValue().intValue();
                // The output name has a dot (askFileNameAndSave adds the extension to a name
                // without one). The new title is everything before the last one.
                int suffixDot = outputFileName.lastIndexOf(".");
                // For an output name of "Song.mp3", the title is "Song" and the path is the
                // storage directory, a slash and "Song.mp3".
                AudioTrack newMusic = new AudioTrack(outputFileName.substring(0, suffixDot), musicBean.artist, StoragePaths
                        .externalStoragePath + "/" + outputFileName, musicBean.thumbUri, endTime - startTime);
                Intent intent = new Intent(CutterActivity.this, CompleteActivity.class);
                intent.putExtra("MUSIC_BEAN", newMusic);
                startActivity(intent);
            }
            mLoadingView.setVisibility(View.GONE);
            finish();
        }
    }

    @OnClick(R.id.iv_play)
    void togglePlayAudio() {
        if (mediaPlayer == null) return;
        if (!mIvPlay.isChecked()) {
            if (!shouldPlay) {
                mediaPlayer.seekTo(mSeekBar.getSelectedMinValue().intValue());
                shouldPlay = true;
            }
            mediaPlayer.start();
            mIvPlay.setChecked(true);
        } else {
            mediaPlayer.pause();
            mIvPlay.setChecked(false);
        }
    }

    @OnClick({R.id.iv_sub_start, R.id.iv_plus_start, R.id.iv_sub_end, R.id.iv_plus_end})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sub_start:
                mSeekBar.setSelectedMinValue(mSeekBar.getSelectedMinValue().intValue() - 100);
                break;
            case R.id.iv_plus_start:
                mSeekBar.setSelectedMinValue(mSeekBar.getSelectedMinValue().intValue() + 100);
                break;
            case R.id.iv_sub_end:
                mSeekBar.setSelectedMaxValue(mSeekBar.getSelectedMaxValue().intValue() - 100);
                break;
            case R.id.iv_plus_end:
                mSeekBar.setSelectedMaxValue(mSeekBar.getSelectedMaxValue().intValue() + 100);
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mIvPlay.setChecked(false);
        shouldPlay = false;
    }

    /**
     * Runs on the UI thread through the waveform's handler. Each run checks the range end and then
     * schedules itself again 100 ms later, which matches the 100 ms window in stopAtRangeEnd.
     */
    Runnable playbackUpdater = new Runnable() {
        @Override
        public void run() {
            stopAtRangeEnd();
            mWaveform.postDelayed(this, 100);
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("MUSIC_BEAN", musicBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adView.destroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (parseTask != null) {
            parseTask.cancel(true);
        }
        mWaveform.removeCallbacks(playbackUpdater);
        new File(StoragePaths.tempFilePath).delete();
        new File(StoragePaths.tempCopyFilePath).delete();
    }

    /**
     * Null until ParseAudioTask creates it and null again after onDestroy. Many callers check it
     * for null before use.
     */
    MediaPlayer mediaPlayer;

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        int currentPosition = mediaPlayer.getCurrentPosition();
        mediaPlayer.reset();
        // One new player. When the track can no longer be opened, the reset player stays, and
        // returning false lets the framework also call onCompletion, which unchecks play and
        // clears shouldPlay.
        MediaPlayer player = MediaPlayer.create(CutterActivity.this, Uri.parse(musicBean.path));
        if (player == null) {
            return false;
        }
        mediaPlayer.release();
        mediaPlayer = player;
        mediaPlayer.setOnCompletionListener(CutterActivity.this);
        mediaPlayer.setOnErrorListener(CutterActivity.this);
        mediaPlayer.seekTo(currentPosition);
        // The new player starts only if playback was intended when the error happened.
        if (shouldPlay) {
            mediaPlayer.start();
        }
        // The new player carries on, so the error is handled and play stays as it was.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.pause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mIvPlay.setChecked(false);
            shouldPlay = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @OnClick({R.id.tv_save})
    void setTvSave() {
        boolean isRated = AppUtils.isRateDismissed(this);
        boolean isNetworkpresent = AppUtils.isNetworkAvailable(this);
        if (isRated || !isNetworkpresent) {
            askFileNameAndSave();
        } else {
            AppUtils.saveBoolean(CutterActivity.this, "donotshowrate", true);
            final Dialog dialog = new Dialog(CutterActivity.this, R.style.dialog);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.music_rateapp, null);
            TextView rate_title1 = (TextView) layout.findViewById(R.id.rate_title1);
            rate_title1.setText(R.string.rate_title1);
            TextView rate_title2 = (TextView) layout.findViewById(R.id.rate_title2);
            rate_title2.setText(R.string.rate_title2);
            TextView rate_yes = (TextView) layout.findViewById(R.id.rate_yes_tv);
            rate_yes.setText(R.string.rate_ok);
            RelativeLayout relyes = (RelativeLayout) layout.findViewById(R.id.rate_yes);
            // Replaces the prompt with a star-rating dialog. Both choosing a rating and pressing
            // later dismiss it and continue to askFileNameAndSave.
            relyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    final Dialog starReview = new Dialog(CutterActivity.this, R.style.dialog);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout starLayout = (LinearLayout) inflater.inflate(R.layout.music_rate_star, null);
                    RatingBar ratebar = (RatingBar) starLayout.findViewById(R.id.rate_starbar);
                    TextView laterButton = (TextView) starLayout.findViewById(R.id.rate_star_no);
                    laterButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            starReview.dismiss();
                                                            askFileNameAndSave();
                                                        }
                                                    }

                    );
                    ratebar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                            // A rating above 4 shows a toast and calls markRatedAndOpenMarket, and
                            // any other rating shows a thank-you toast. Both cases go on to the
                            // save.
                            if (ratingBar.getRating() > 4) {
                                Toast.makeText(CutterActivity.this, R.string.rate_on_play, Toast
                                        .LENGTH_LONG).show();
                                AppUtils.markRatedAndOpenMarket(CutterActivity.this);
                            } else {
                                Toast.makeText(CutterActivity.this, R.string.rate_tanks_rate, Toast
                                        .LENGTH_LONG).show();
                            }
                            starReview.dismiss();
                            askFileNameAndSave();
                        }
                    });
                    starReview.setContentView(starLayout);
                    starReview.setCanceledOnTouchOutside(true);
                    starReview.setCancelable(false);
                    starReview.show();
                }
            });
            TextView rete_no = (TextView) layout.findViewById(R.id.rate_cancel_tv);
            rete_no.setText(R.string.rete_no);
            RelativeLayout relno = (RelativeLayout) layout.findViewById(R.id.rete_no);
            // Replaces the prompt with a feedback dialog that reuses the rate layout with
            // different texts.
            relno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    final Dialog feedback = new Dialog(CutterActivity.this, R.style.dialog);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout feedbackLayout = (LinearLayout) inflater.inflate(R.layout.music_rateapp, null);
                    TextView rate_title1 = (TextView) feedbackLayout.findViewById(R.id
                            .rate_title1);
                    rate_title1.setText(R.string.rate_feedback_title1);
                    TextView rate_title2 = (TextView) feedbackLayout.findViewById(R.id
                            .rate_title2);
                    rate_title2.setText(R.string.rate_feedback_title2);
                    TextView rate_yes = (TextView) feedbackLayout.findViewById(R.id
                            .rate_yes_tv);
                    rate_yes.setText(R.string.rate_feedback_ok);
                    RelativeLayout relyes = (RelativeLayout) feedbackLayout.findViewById(R
                            .id.rate_yes);
                    relyes.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      feedback.dismiss();
                                                      // Sending feedback ends here without going on to the
                                                      // save. The other button in this dialog continues to
                                                      // askFileNameAndSave.
                                                      AppUtils.sendFeedback(CutterActivity.this, "Music Cutter");
                                                  }
                                              }

                    );
                    TextView rete_no = (TextView) feedbackLayout.findViewById(R.id
                            .rate_cancel_tv);
                    rete_no.setText(R.string.rate_feedback_no);
                    RelativeLayout relno = (RelativeLayout) feedbackLayout.findViewById(R
                            .id.rete_no);
                    relno.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     feedback.dismiss();
                                                     askFileNameAndSave();
                                                 }
                                             }

                    );

                    feedback.setContentView(feedbackLayout);
                    feedback.setCanceledOnTouchOutside(true);
                    feedback.setCancelable(false);
                    feedback.show();
                }
            });

            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    final void askFileNameAndSave() {
        // The extension is taken from the last dot of the source path and keeps the dot. A path
        // ending in "Song.mp3" gives ".mp3", so the suggested name is the title plus ".mp3".
        String path = musicBean.path;
        String extension = path.substring(path.lastIndexOf("."));
        AlertDialogBuilder.showInputDialog(this, musicBean.title + extension, new AlertDialogBuilder.DialogCallback() {
            @Override
            public void onInput(Object input) {
                super.onInput(input);
                outputFileName = (String) input;
                // A name typed without a dot gets the extension of the name offered.
                if (!outputFileName.contains(".")) outputFileName += extension;
                // The loading view makes back be ignored until SaveAudioTask hides it in
                // onPostExecute.
                mLoadingView.setVisibility(View.VISIBLE);
                new SaveAudioTask().execute();

            }
        });
    }

}
