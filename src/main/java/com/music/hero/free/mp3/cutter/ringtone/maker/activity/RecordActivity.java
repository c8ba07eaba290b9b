/*
 * Records from the microphone and shows a live wave while recording, then lets the user replay the
 * take on a waveform and pass it on to the cutter screen. Tapping record starts an
 * AudioWaveRecorder that draws onto the surface view. Tapping it again runs stopRecording and then
 * LoadWaveformTask, which opens the file at StoragePaths.recordWavPath in the background, builds
 * the MediaPlayer and swaps the surface for the waveform with play and next controls. A non-null
 * waveRecorder marks a recording in progress. elapsedMillis, counted by durationUpdater, serves
 * both as the short-take test and as the duration passed to the cutter.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import android.Manifest;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrofen.wavelibrary.view.WaveSurfaceView;
import com.github.solbedex.waveform.SimpleWaveformView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AlertDialogBuilder;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AlertDialogButtonsListener;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AlertDialogPositiveListener;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AudioFile;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AudioTrack;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AudioWaveRecorder;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.InterstitialManager;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.PermissionDialogs;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.PressScaleTouchListener;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.StoragePaths;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.TimeFormatter;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.image.ToggleImageView;

import java.io.File;

public class RecordActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

    @BindView(R.id.wave_view)
    SimpleWaveformView mWaveform;
    @BindView(R.id.surface_wave)
    WaveSurfaceView mWaveSurface;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.iv_play)
    ToggleImageView mIvPlay;
    @BindView(R.id.iv_record)
    ToggleImageView mIvRecord;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Created only once a finished take loads and replaced by each later one. Users other than the
     * waveform listener check it for null.
     */
    MediaPlayer mediaPlayer;

    /**
     * Smallest buffer AudioRecord accepts for 44100 Hz mono 16-bit input; it is computed on each
     * start and given to both the AudioRecord and the recorder.
     */
    private int bufferSize;
    private AudioRecord audioRecord;
    private AudioWaveRecorder waveRecorder;

    /**
     * Tick period in milliseconds shared by both updaters: the duration counter and the playback
     * cursor each rerun every 100 ms.
     */
    private final int refreshInterval = 100;
    /**
     * Counted, not measured. A take stopped about 950 ms in has had ticks at roughly 0, 100 … 900,
     * because the first tick runs right after posting, so it reads 1000.
     */
    private long elapsedMillis = 0;

    private AdView adView;

    private LoadWaveformTask loadTask;
    /**
     * Reposts itself every tick, so it runs only between the play toggle's listener posting it and
     * removing it.
     */
    Runnable waveformUpdater = new Runnable() {
        @Override
        public void run() {
            updatePlaybackPosition();
            mWaveform.postDelayed(this, refreshInterval);
        }
    };
    private Runnable durationUpdater = new Runnable() {
        @Override
        public void run() {
            elapsedMillis = elapsedMillis + refreshInterval;
            String text = TimeFormatter.formatDurationWithTenths(elapsedMillis);
            mTvDuration.setText(text);
            //Schedule the next update.
            mTvDuration.postDelayed(this, refreshInterval);

        }
    };

    /**
     * Synchronized and guarded, so a tick that arrives after the player is released or the
     * activity is destroyed does nothing instead of reading a freed player.
     */
    synchronized void updatePlaybackPosition() {
        if (mediaPlayer == null || isDestroyed()) {
            return;
        }
        int position = mediaPlayer.getCurrentPosition();
        mWaveform.setPlaybackPosition(position);
    }

    /**
     * Reset the record duration and wave view.
     */
    final void resetDisplay() {
        elapsedMillis = 0;
        mTvDuration.setText(TimeFormatter.formatDurationWithTenths(elapsedMillis));
        mWaveSurface.drawFrame();
    }

    /**
     * Stop the recording; a recording shorter than one second is discarded.
     */
    public final void stopRecording(boolean showDialog) {

        // A null recorder means nothing is recording, so a repeated or late call, such as from the
        // back dialog after the take already stopped, ends here.
        if (waveRecorder == null) {
            return;
        }
        mIvRecord.setChecked(false);
        // The counter is removed first so elapsedMillis is final before the one-second test below.
        mTvDuration.removeCallbacks(durationUpdater);
        waveRecorder.stop();
        waveRecorder = null;
        mWaveSurface.setKeepScreenOn(false);
        // The AudioRecord is released only after the recorder that uses it has stopped. Both are
        // nulled so the next record tap builds fresh ones.
        audioRecord.release();
        audioRecord = null;

        // Example: if only the ticks from 0 to 800 ran, the count is 900, which is below 1000, so
        // both files are deleted. showDialog is false from the back dialog and the error path,
        // which reset the display themselves.
        if (elapsedMillis < 1000) {
            deleteTempFiles();
            if (showDialog) {
                AlertDialogBuilder.DialogCallback callback = new AlertDialogBuilder.DialogCallback() {
                    @Override
                    public void onPositive() {
                        super.onPositive();
                        // The display is reset only when the user dismisses the message, so the
                        // short time stays visible until then.
                        resetDisplay();
                    }
                };
                new AlertDialogBuilder(this)
                        .setMessage(R.string.dialog_record_too_short_msg)
                        .setCancelable(false)
                        .hideNegativeButton()
                        .setPositiveButton(android.R.string.ok)
                        .setButtonListener(new AlertDialogPositiveListener(callback))
                        .show();
            }
        }

    }

    /**
     * File.delete returns false rather than throwing when a file is missing, so this can run
     * whether or not a take exists.
     */
    private static void deleteTempFiles() {
        File tempFile = new File(StoragePaths.recordPcmPath);
        tempFile.delete();
        File wavFile = new File(StoragePaths.recordWavPath);
        wavFile.delete();
    }

    @Override
    final int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    final void initView() {
        // Leftover files from an earlier session are removed first, because the pcm file's
        // existence later decides whether leaving asks for confirmation.
        deleteTempFiles();
        mTvDuration.setText(TimeFormatter.formatDurationWithTenths(elapsedMillis));

        mIvPlay.setOnTouchListener(new PressScaleTouchListener());
        // The play toggle's state drives the screen. While it is checked, recording is disabled,
        // the screen stays on and the cursor updater runs; unchecking undoes all three.
        mIvPlay.setOnCheckedChangeListener(new ToggleImageView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isPlaying) {
                if (isPlaying) {
                    mIvRecord.setEnabled(false);
                    mWaveform.setKeepScreenOn(true);
                    mWaveform.post(waveformUpdater);
                } else {
                    mIvRecord.setEnabled(true);
                    mWaveform.setKeepScreenOn(false);
                    mWaveform.removeCallbacks(waveformUpdater);
                }
            }
        });

        // The tapped position goes straight to seekTo as milliseconds, then playback starts and
        // the play toggle is checked.
        mWaveform.setWaveformListener(new SimpleWaveformView.OnWaveformClickListener() {

            @Override
            public void onClick(int position) {

                mediaPlayer.seekTo(position);
                mediaPlayer.start();
                mIvPlay.setChecked(true);

            }
        });

        // The banner container is shown only once an ad has loaded, even though the AdView is
        // added to it at once.
        final LinearLayout layout = (LinearLayout) findViewById(R.id.ad_banner);
        adView = new AdView(this);
        adView.setAdUnitId(InterstitialManager.adUnitPrefix + "/0000000000");
        layout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                layout.setVisibility(View.VISIBLE);
            }
        });
        new AdRequest.Builder().build();
    }

    @OnClick
    void gotoCutter() {
        // The take goes to the cutter as an AudioTrack with the WAV path and elapsedMillis as its
        // length. This screen is finished first, so backing out of the cutter does not return
        // here.
        AudioTrack bean = new AudioTrack(getString(R.string.record_wav_name), "<unknown>",
                StoragePaths.recordWavPath, null, elapsedMillis);
        finish();
        Intent intent = new Intent(RecordActivity.this, CutterActivity.class);
        // The receiving screen must read the track under this same key.
        intent.putExtra("MUSIC_BEAN", bean);
        startActivity(intent);
    }

    @OnClick
    @Override
    public void onBackPressed() {

        // An existing pcm file stands for a take that has not been discarded, so only then does
        // leaving ask first.
        File tempFile = new File(StoragePaths.recordPcmPath);
        if (!tempFile.exists()) {
            super.onBackPressed();
        } else {
            AlertDialogBuilder.DialogCallback callback = new AlertDialogBuilder.DialogCallback() {
                @Override
                public void onPositive() {
                    super.onPositive();
                    stopRecording(false);
                    deleteTempFiles();
                    resetDisplay();
                    // Calling RecordActivity.super goes straight to the base back handling, which
                    // skips this override and its dialog.
                    RecordActivity.super.onBackPressed();
                }
            };
            new AlertDialogBuilder(this)
                    .setMessage(R.string.dialog_leave_without_saving_msg)
                    .setNegativeButton(R.string.stay)
                    .setPositiveButton(R.string.leave)
                    .setButtonListener(new AlertDialogButtonsListener(callback))
                    .show();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The toggle is unchecked when playback ends, so the next tap goes through the start
        // branch of togglePlay.
        mIvPlay.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adView.destroy();
        // Stops recording, frees the microphone and cancels the waveform load, so neither touches
        // views after destruction.
        if (waveRecorder != null) {
            waveRecorder.stop();
            waveRecorder = null;
            audioRecord.release();
            audioRecord = null;
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Both self-reposting runnables are removed so that no tick fires against destroyed views.
        mWaveform.removeCallbacks(waveformUpdater);
        mTvDuration.removeCallbacks(durationUpdater);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused and the toggle unchecked when the screen is left. onResume resumes
        // only the ad, so playback waits for a tap.
        adView.pause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mIvPlay.setChecked(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @OnClick
    void record() {
        // The record toggle chooses the branch: unchecked starts a take once the microphone
        // permission is granted, and checked stops the take and loads the result.
        if (!mIvRecord.isChecked()) {

            PermissionDialogs.requestPermissions(this, new PermissionDialogs.PermissionCallbacksAdapter() {
                        @Override
                        public void onGranted() {
                            super.onGranted();
                            // Prevents a second recorder from starting if a grant arrives while
                            // one is already running.
                            if (waveRecorder == null) {
                                bufferSize = AudioRecord.getMinBufferSize(44100,//采样频率
                                        AudioFormat.CHANNEL_IN_MONO,//单声道
                                        AudioFormat.ENCODING_PCM_16BIT);//16位

                                audioRecord = new AudioRecord
                                        (MediaRecorder.AudioSource.MIC, 44100,
                                                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

                                mIvRecord.setChecked(true);
                                mIvPlay.setVisibility(View.INVISIBLE);
                                mTvNext.setVisibility(View.INVISIBLE);
                                mWaveform.setVisibility(View.GONE);
                                mWaveSurface.setVisibility(View.VISIBLE);
                                mWaveSurface.setKeepScreenOn(true);
                                // The counter restarts at 0, and because post runs the first tick
                                // almost at once, the display shows 100 ms right away.
                                elapsedMillis = 0;
                                mTvDuration.post(durationUpdater);

                                waveRecorder = new AudioWaveRecorder();
                                // The wave's baseline is the vertical middle of the surface, for
                                // example 200 for a surface 400 pixels high. It is read now, so
                                // the surface must already have its height.
                                waveRecorder.centerY = mWaveSurface.getHeight() / 2;
                                waveRecorder.start(audioRecord, bufferSize, mWaveSurface, StoragePaths.recordFileName, getFilesDir().getAbsolutePath(),
                                        new android.os.Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(Message msg) {

                                                int what = msg.what;
                                                // -2: the recorder could not record
                                                if (what == -2) {
                                                    // The callback may arrive off the main thread, so
                                                    // the stop, reset and toast go through
                                                    // runOnUiThread, which runs them at once when
                                                    // already on the main thread.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            stopRecording(false);
                                                            resetDisplay();
                                                            Toast.makeText(RecordActivity.this, R.string.cannot_record, Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }
                                                return true;
                                            }
                                        });

                            }
                        }
                    }
                    , Manifest.permission.RECORD_AUDIO);
        } else {
            // A short take's files are deleted inside stopRecording, before the task below tries
            // to open the WAV.
            stopRecording(true);

            // An earlier load still running is cancelled, so its result is dropped by the
            // isCancelled check in onPostExecute.
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            loadTask = new LoadWaveformTask();
            loadTask.execute(StoragePaths.recordWavPath);
        }
    }

    @OnClick
    void togglePlay() {
        if (mediaPlayer == null) {
            return;
        }
        // The toggle mirrors playback: unchecked means paused or finished, so a tap starts the
        // player; otherwise the tap pauses it.
        if (!mIvPlay.isChecked()) {
            mediaPlayer.start();
            mIvPlay.setChecked(true);
        } else {
            mediaPlayer.pause();
            mIvPlay.setChecked(false);
        }
    }

    private final class LoadWaveformTask extends AsyncTask<String, Void, AudioFile> {
        @Override
        protected AudioFile doInBackground(String... params) {
            AudioFile audioFile = null;
            // Whatever openFile throws is caught and turned into a null result, which
            // onPostExecute ignores.
            try {
                audioFile = AudioFile.openFile(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return audioFile;
        }

        @Override
        protected void onPostExecute(AudioFile result) {
            super.onPostExecute(result);
            // The task may have been replaced, or the activity closed, while the file loaded; in
            // that case the result is dropped.
            if (isCancelled() || isDestroyed() || isFinishing()) {
                return;
            }
            if (result == null) {
                return;
            }
            // The player of an earlier recording is freed. create returns null on failure, and then
            // the play controls stay hidden.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(RecordActivity.this, Uri.parse(StoragePaths.recordWavPath));
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(RecordActivity.this);
                mWaveform.setAudioFile(result);
                // The view swap is posted to run after the current main-thread work. It then gives
                // the new player's duration to the waveform and places the cursor at the player's
                // current position.
                mWaveform.post(new Runnable() {
                    @Override
                    public void run() {
                        mIvPlay.setVisibility(View.VISIBLE);
                        mTvNext.setVisibility(View.VISIBLE);
                        mWaveSurface.setVisibility(View.GONE);
                        mWaveform.setVisibility(View.VISIBLE);
                        mWaveform.setAudioDuration(mediaPlayer.getDuration());
                        updatePlaybackPosition();

                    }
                });
            }
        }
    }
}
