/*
 * Drives RecordActivity with Robolectric's AudioRecord, whose reads come from a source set on
 * ShadowAudioRecord: Ramp supplies a known 16-bit mono sawtooth, or an anonymous source fails
 * every read. start grants microphone and storage permissions, sets the source and builds the
 * activity, and tearDown clears the source. Recording and loading run off the main thread and post
 * results back, so waitFor polls while idling the main looper, and click idles after every tap.
 * press checks and answers the latest AlertDialog, and the wav is checked byte for byte against
 * what Ramp fed.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AudioTrack;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.StoragePaths;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.image.ToggleImageView;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The record screen, fed by Robolectric's AudioRecord with samples made here. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    /**
     * Samples per second; with one 16-bit channel each second is RATE * 2 = 88200 bytes, so Ramp(3
     * * RATE * 2) feeds 264600 bytes, three seconds.
     */
    private static final int RATE = 44100;
    private RecordActivity activity;

    /** Feeds a sawtooth, sample i being i % 20000 (16-bit little-endian), until total bytes are fed. */
    static final class Ramp implements ShadowAudioRecord.AudioRecordSource {
        final int total;
        /**
         * Atomic because the recording thread adds to it while the test thread polls it in
         * waitFor.
         */
        final AtomicInteger fed = new AtomicInteger();

        Ramp(int total) {
            this.total = total;
        }

        @Override
        public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
            int done = fed.get();
            // Clamped to the bytes left, then rounded down to even with & ~1 so a sample is never
            // split between reads; asked for 5 bytes with 100 left, n is 4.
            int n = Math.min(size, total - done) & ~1;
            for (int i = 0; i < n; i += 2) {
                // The sample index is the byte offset halved; values run 0 to 19999 then wrap, so
                // each fits in a signed short, written low byte first.
                int sample = (done + i) / 2 % 20000;
                buffer[offset + i] = (byte) sample;
                buffer[offset + i + 1] = (byte) (sample >> 8);
            }
            fed.addAndGet(n);
            // Once total is reached every read returns 0 after a 1 ms sleep, so the reader does
            // not spin.
            if (n == 0) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the reading thread can still see it.
                    Thread.currentThread().interrupt();
                }
            }
            return n;
        }
    }

    @After
    public void tearDown() {
        // The source is static, so it is cleared to keep it from feeding later tests.
        ShadowAudioRecord.clearSource();
    }

    private void start(ShadowAudioRecord.AudioRecordSource source) {
        // RECORD_AUDIO is granted here, so tests that use start never see the microphone dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAudioRecord.setSource(source);
        activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the test checks state.
        shadowOf(getMainLooper()).idle();
    }

    private String duration() {
        return ((TextView) activity.findViewById(R.id.tv_duration)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 passes of 10 ms, about ten seconds; each pass idles the main looper so
        // results posted from background threads are applied, and the final assertion fails if the
        // condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Checks the showing dialog's message and button, then presses the button. */
    private void press(int message, int which, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(message), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(button), dialog.getButton(which).getText().toString());
        // Clicks the button and idles so its posted work runs; the dialog must then be dismissed.
        dialog.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void asksForTheMicrophoneBeforeRecording() {
        // Unlike start, no permission is granted here, so the first record tap shows the
        // microphone dialog.
        ShadowAudioRecord.setSource(new Ramp(RATE));
        activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        ToggleImageView record = activity.findViewById(R.id.iv_record);
        click(R.id.iv_record);
        // Cancel leaves recording off.
        press(R.string.permission_name_microphone, DialogInterface.BUTTON_NEGATIVE, android.R.string.cancel);
        assertFalse(record.isChecked());

        click(R.id.iv_record);
        press(R.string.permission_name_microphone, DialogInterface.BUTTON_POSITIVE, android.R.string.ok);
        // AndPermission's PermissionActivity asks the system; the user allows the microphone there.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        String[] microphone = {Manifest.permission.RECORD_AUDIO};
        // The permissions to request travel under "KEY_INPUT_PERMISSIONS".
        assertArrayEquals(microphone, ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS"));
        PermissionActivity system = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // The grant is recorded first so any permission check after the result agrees with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(microphone);
        system.onRequestPermissionsResult(1, microphone, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the result and 100 ms of looper time, recording has begun.
        assertTrue(record.isChecked());
        // Stops the recording begun by the grant.
        click(R.id.iv_record);
    }

    @Test
    public void recordsStopsPlaysBackAndHandsTheWavToTheCutter() throws Exception {
        Ramp ramp = new Ramp(3 * RATE * 2);
        start(ramp);
        // Registers the wav the recording will produce as a 3000 ms clip, the duration later
        // handed to the cutter.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StoragePaths.recordWavPath),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        ToggleImageView record = activity.findViewById(R.id.iv_record);
        ToggleImageView play = activity.findViewById(R.id.iv_play);

        click(R.id.iv_record);
        assertTrue(record.isChecked());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2950));
        assertEquals("00:03.0", duration());
        // The reading thread runs in real time, so the test waits for it to take all 264600 bytes.
        waitFor(() -> ramp.fed.get() == ramp.total);
        // The live wave has reached 3 s at 86 px a second (a last empty read adds a pixel).
        assertEquals(3 * 86, activity.mWaveSurface.getLine_off(), 1);

        click(R.id.iv_record);
        assertFalse(record.isChecked());
        byte[] wav = Files.readAllBytes(new File(StoragePaths.recordWavPath).toPath());
        // A 44-byte header plus the raw samples: 264600 + 44 = 264644 bytes.
        assertEquals(44 + ramp.total, wav.length);
        // The expected PCM header: RIFF size 36 + 264600 = 264636, a 16-byte fmt chunk, format 1,
        // one channel, 44100 Hz, byte rate 88200, block align 2, 16 bits, then the data size.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes()).putInt(36 + ramp.total).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(ramp.total);
        assertArrayEquals(header.array(), Arrays.copyOf(wav, 44));
        ByteBuffer data = ByteBuffer.wrap(wav, 44, ramp.total).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; data.hasRemaining(); i++) {
            // Each stored sample equals the one Ramp fed at that index, so samples are written
            // unchanged and in order.
            assertEquals(i % 20000, data.getShort());
        }

        // The waveform replaces the live surface, and play plays to the end.
        waitFor(() -> activity.findViewById(R.id.wave_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.mWaveSurface.getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());
        click(R.id.iv_play);
        // While it plays, recording is disabled.
        assertTrue(play.isChecked() && activity.mediaPlayer.isPlaying());
        assertFalse(record.isEnabled());
        // Four seconds of looper time passes the 3000 ms clip's end, after which play unchecks and
        // recording is enabled again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(play.isChecked() || activity.mediaPlayer.isPlaying());
        assertTrue(record.isEnabled());

        // A second recording replaces the first, whose player is freed.
        MediaPlayer first = activity.mediaPlayer;
        Ramp again = new Ramp(3 * RATE * 2);
        // A fresh three-second Ramp, since the first one is used up.
        ShadowAudioRecord.setSource(again);
        click(R.id.iv_record);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2950));
        waitFor(() -> again.fed.get() == again.total);
        click(R.id.iv_record);
        // The player is replaced off the test thread, so the test waits for the swap; the first
        // one ends in END, the state after release.
        waitFor(() -> activity.mediaPlayer != first);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // Next finishes the record screen and opens CutterActivity with the wav's path and the
        // 3000 ms duration from its MediaInfo.
        click(R.id.tv_next);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CutterActivity.class.getName(), next.getComponent().getClassName());
        AudioTrack track = next.getParcelableExtra("MUSIC_BEAN");
        assertEquals(StoragePaths.recordWavPath, track.path);
        assertEquals(3000, track.duration);
    }

    @Test
    public void aRecordingUnderASecondIsDiscardedWithADialog() throws Exception {
        // Ramp(RATE) holds 44100 bytes, half a second of audio.
        start(new Ramp(RATE));
        click(R.id.iv_record);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        click(R.id.iv_record);
        // Stopping under a second leaves neither the wav nor the pcm file.
        assertFalse(new File(StoragePaths.recordWavPath).exists());
        assertFalse(new File(StoragePaths.recordPcmPath).exists());
        // The label shows 00:00.6 at stop, and the dialog's OK resets it to 00:00.0.
        assertEquals("00:00.6", duration());
        press(R.string.dialog_record_too_short_msg, DialogInterface.BUTTON_POSITIVE, android.R.string.ok);
        assertEquals("00:00.0", duration());
    }

    @Test
    public void backAsksBeforeLeavingAnUnsavedRecording() throws Exception {
        // A .pcm left by an earlier session is cleared, so back with nothing recorded just leaves.
        File pcm = new File(StoragePaths.recordPcmPath);
        pcm.getParentFile().mkdirs();
        // createNewFile returning true proves the file was absent and now exists before the
        // activity starts.
        assertTrue(pcm.createNewFile());
        start(new Ramp(3 * RATE * 2));
        // Back with nothing recorded leaves at once, with no dialog.
        click(R.id.iv_back);
        assertTrue(activity.isFinishing());

        // A new activity; this recording writes the .pcm again, which waitFor watches for.
        start(new Ramp(3 * RATE * 2));
        click(R.id.iv_record);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(pcm::exists);
        click(R.id.iv_back);
        // Stay dismisses the dialog and recording keeps going.
        press(R.string.dialog_leave_without_saving_msg, DialogInterface.BUTTON_NEGATIVE, R.string.stay);
        assertFalse(activity.isFinishing());
        assertTrue(((ToggleImageView) activity.findViewById(R.id.iv_record)).isChecked());

        // onBackPressed leads to the same dialog as the back icon.
        activity.onBackPressed();
        press(R.string.dialog_leave_without_saving_msg, DialogInterface.BUTTON_POSITIVE, R.string.leave);
        assertTrue(activity.isFinishing());
        // Leaving deletes the partial .pcm and writes no wav.
        assertFalse(pcm.exists());
        assertFalse(new File(StoragePaths.recordWavPath).exists());
    }

    @Test
    public void aMicrophoneThatCannotRecordShowsTheMessageAndResets() throws Exception {
        start(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                // Every read fails with ERROR_INVALID_OPERATION.
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        click(R.id.iv_record);
        // The toast follows a failed read off the main thread, so the test waits for it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.cannot_record), ShadowToast.getTextOfLatestToast());
        assertFalse(((ToggleImageView) activity.findViewById(R.id.iv_record)).isChecked());
        // The record toggle is unchecked, the label reset and no wav written.
        assertEquals("00:00.0", duration());
        assertFalse(new File(StoragePaths.recordWavPath).exists());
    }
}
