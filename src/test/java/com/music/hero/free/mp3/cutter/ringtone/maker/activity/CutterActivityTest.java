/*
 * Drives the cutter screen under Robolectric with audio files generated here: a saw-wave WAV and
 * MP3 files made of frame headers, written to app storage. Each file is registered with
 * ShadowMediaPlayer under its duration so the fake player can prepare it. Helpers open the screen
 * with the extra the track list sends, tap views and drain the main looper. They also poll with
 * real sleeps while loading and saving finish on background threads.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AudioTrack;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.StoragePaths;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.image.ToggleImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

/** The cutter screen driven as a user does, on a wav and an mp3 made here, and the finished-track screen. */
@RunWith(RobolectricTestRunner.class)
public class CutterActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Granted before each test because the cutter reads tracks from external storage and
        // writes the cut there.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, and tearing it down keeps one test's Glide state
        // out of the next.
        Glide.tearDown();
    }

    @Test
    public void rangeStartsAtMiddleThirdMovesBy100msAndPlaybackPausesAtItsEnd() throws Exception {
        CutterActivity cutter = open(mp3("song.mp3", 3050), 3050);
        // The first range is the middle third of 3050 ms: 3050/3 = 1016 and 2*3050/3 = 2033 with
        // integer division. The labels show tenths of a second, 00:01.0 and 00:02.0.
        assertRange(cutter, 1016, "00:01.0", 2033, "00:02.0");
        tap(cutter, R.id.iv_sub_start);
        // Each step button moves one edge by 100 ms: 1016 - 100 = 916, shown as 00:00.9.
        assertRange(cutter, 916, "00:00.9", 2033, "00:02.0");
        tap(cutter, R.id.iv_plus_end);
        assertRange(cutter, 916, "00:00.9", 2133, "00:02.1");
        tap(cutter, R.id.iv_plus_start);
        tap(cutter, R.id.iv_sub_end);
        // Stepping back by the same taps restores the exact first values, so repeated steps do not
        // drift.
        assertRange(cutter, 1016, "00:01.0", 2033, "00:02.0");

        // The first play runs from where the player stands and stops at the range end.
        ToggleImageView play = cutter.findViewById(R.id.iv_play);
        tap(cutter, R.id.iv_play);
        assertTrue(play.isChecked() && cutter.mediaPlayer.isPlaying());
        // Advancing the fake clock by 2.5 s lets the player reach 2033 ms and the activity's
        // posted check pause it there.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(play.isChecked() || cutter.mediaPlayer.isPlaying());
        // The player is left exactly at the range end, not past it.
        assertEquals(2033, cutter.mediaPlayer.getCurrentPosition());
        // Playing again starts at the range start.
        tap(cutter, R.id.iv_play);
        // Because the player stands at the range end, the next play seeks back to the range start,
        // 1016.
        assertEquals(1016, cutter.mediaPlayer.getCurrentPosition());
        tap(cutter, R.id.iv_play);
        assertFalse(cutter.mediaPlayer.isPlaying());

        View console = cutter.findViewById(R.id.layout_console);
        tap(cutter, R.id.iv_collapse);
        // Collapsing sets the console height to 0 instead of hiding the view. Expanding restores
        // 167 dp times the display density, rounded, and hides the expand control again.
        assertEquals(0, console.getLayoutParams().height);
        assertEquals(View.VISIBLE, cutter.findViewById(R.id.iv_expand).getVisibility());
        tap(cutter, R.id.iv_expand);
        assertEquals(Math.round(167 * app.getResources().getDisplayMetrics().density), console.getLayoutParams().height);
        assertEquals(View.GONE, cutter.findViewById(R.id.iv_expand).getVisibility());

        // The waveform is drawn, then laid out wider (the window grows): its bars follow.
        View wave = cutter.findViewById(R.id.wave_view);
        // Each width is measured, laid out and drawn in turn, so the second draw follows a width
        // change. The test passes as long as neither draw throws.
        for (int width : new int[] {480, 720}) {
            wave.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            wave.layout(0, 0, width, 300);
            wave.draw(new Canvas(Bitmap.createBitmap(width, 300, Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    public void aPlayerErrorOnATrackThatCanNoLongerBeOpenedStopsPlay() throws Exception {
        String path = mp3("song.mp3", 3050);
        CutterActivity cutter = open(path, 3050);
        tap(cutter, R.id.iv_play);
        // The exception makes any later attempt to open this path fail, so the error handling
        // cannot restart playback.
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("gone"));
        // Fires the error callback the way the real player would during playback.
        shadowOf(cutter.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(((ToggleImageView) cutter.findViewById(R.id.iv_play)).isChecked());
    }

    @Test
    public void firstSaveAsksRatingThenFeedbackThenNameAndOpensTheFinishedTrack() throws Exception {
        // This test has a connected Wi-Fi network and gets the rating prompt; the offline test
        // below gets the name dialog first.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        CutterActivity cutter = open(wav("song.wav", 3000), 3000);
        tap(cutter, R.id.tv_save);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rate_title1), text(rate, R.id.rate_title1));
        // Declining the rating opens the feedback prompt in the same layout, so its title also
        // uses the id rate_title1.
        rate.findViewById(R.id.rete_no).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rate_feedback_title1), text(feedback, R.id.rate_title1));
        feedback.findViewById(R.id.rete_no).performClick();
        assertFalse(rate.isShowing() || feedback.isShowing());

        // An empty name saves nothing.
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        // The suggested name is the track title plus the source file's extension: "Song" and .wav.
        assertEquals("Song.wav", nameBox(name).getText().toString());
        // A name of only a space counts as empty: no loading shows, the activity does not finish
        // and nothing starts.
        confirmName(name, " ");
        assertEquals(View.GONE, cutter.findViewById(R.id.loading_view).getVisibility());
        assertFalse(cutter.isFinishing());
        assertNull(shadowOf(cutter).getNextStartedActivity());

        // The rating is asked once: the next save goes straight to the name.
        tap(cutter, R.id.tv_save);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog that is also the latest dialog of any kind shows that no rating prompt came
        // before it.
        assertNotSame(name, again);
        assertEquals(again, ShadowDialog.getLatestDialog());
        confirmName(again, "Ring.wav");
        // The cut runs in the background; the activity finishes after it starts the finished-track
        // screen.
        waitUntil(cutter::isFinishing);

        // 1000 ms of 8000 Hz mono 16-bit, to a frame of 1024 samples.
        File cut = new File(StoragePaths.externalStoragePath, "Ring.wav");
        assertTrue(cut.exists());
        // 8000 Hz 16-bit mono is 16 bytes per ms after the 44-byte header, so the 1000 ms cut from
        // 1000 to 2000 ms needs about 16000 data bytes. The 128 ms tolerance is one frame of 1024
        // samples at 8000 Hz.
        assertEquals(1000, (cut.length() - 44) / 16, 128);
        Intent sent = shadowOf(cutter).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), sent.getComponent().getClassName());
        Activity complete = Robolectric.buildActivity(CompleteActivity.class, sent).setup().get();
        assertEquals("Ring", text(complete, R.id.tv_title));
        // The duration label shows the cut's whole seconds: 1000 ms becomes 00:01.
        assertEquals("00:01", text(complete, R.id.tv_duration));
    }

    @Test
    public void offlineSaveAsksOnlyTheNameAndCutsWholeMp3Frames() throws Exception {
        setNetwork(null);
        CutterActivity cutter = open(mp3("song.mp3", 3050), 3050);
        tap(cutter, R.id.tv_save);
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        // With no network, the name dialog is the first dialog shown.
        assertEquals(name, ShadowDialog.getLatestDialog());
        confirmName(name, nameBox(name).getText().toString());
        // A frame lasts 1152/44100 s, about 26.1 ms, so 1016 ms rounds to frame 39 and 2033 ms to
        // frame 78. Frames 39 up to 78 make 39 frames of 104 bytes.
        waitUntil(cutter::isFinishing);
        // 1016 to 2033 ms: frames 39 to 78 of 1152 samples at 44100 Hz, 104 bytes each.
        assertEquals(39 * 104, new File(StoragePaths.externalStoragePath, "Song.mp3").length());
    }

    @Test
    public void aNameTypedWithoutAnExtensionSavesWithTheTracksOne() throws Exception {
        setNetwork(null);
        CutterActivity cutter = open(wav("song.wav", 3000), 3000);
        tap(cutter, R.id.tv_save);
        confirmName(ShadowAlertDialog.getLatestAlertDialog(), "My ringtone");
        waitUntil(cutter::isFinishing);
        // The extension comes from the source track, so "My ringtone" is saved as "My
        // ringtone.wav", and the next screen's title leaves it off.
        assertTrue(new File(StoragePaths.externalStoragePath, "My ringtone.wav").exists());
        Intent sent = shadowOf(cutter).getNextStartedActivity();
        Activity complete = Robolectric.buildActivity(CompleteActivity.class, sent).setup().get();
        assertEquals("My ringtone", text(complete, R.id.tv_title));
    }

    @Test
    public void unreadableOrUnplayableTrackShowsTheDialogAndOkClosesTheCutter() throws Exception {
        // Three ways to fail: an unknown extension, an mp3 of zero bytes with no frame header, and
        // a valid wav with no media info registered for the player.
        String[] tracks = {write("notes.xyz", new byte[64]), write("broken.mp3", new byte[4096]), wav("silent.wav", 1000)};
        for (String path : tracks) {
            CutterActivity cutter = open(path, -1);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The path serves as the assertion message, naming the track that failed.
            assertEquals(path, app.getString(R.string.dialog_parse_failed_msg), shadowOf(dialog).getMessage());
            assertFalse(cutter.isFinishing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The finish is posted, so the looper must run before isFinishing becomes true.
            shadowOf(getMainLooper()).idle();
            assertTrue(path, cutter.isFinishing());
        }
    }

    /** Opens the cutter as the track list does; a negative duration gives the player nothing to play. */
    private CutterActivity open(String path, int durationMs) throws Exception {
        if (durationMs >= 0) {
            // MediaInfo gives the fake player this length and a preparation delay of 0, so the
            // player prepares at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        }
        Intent intent = new Intent(app, CutterActivity.class)
                .putExtra("MUSIC_BEAN", new AudioTrack("Song", "Artist", path, null, durationMs));
        CutterActivity cutter = Robolectric.buildActivity(CutterActivity.class, intent).setup().get();
        View loading = cutter.findViewById(R.id.loading_view);
        // The loading view is hidden once the file has been parsed on a background thread.
        waitUntil(() -> loading.getVisibility() == View.GONE);
        return cutter;
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds of real time. Each round also runs
        // main-looper tasks that the background work posted.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // The test fails if the condition never became true. The last idle runs anything posted by
        // the final change.
        assertTrue(condition.getAsBoolean());
        shadowOf(getMainLooper()).idle();
    }

    /** A tap, then the main looper runs what it posted (the click debouncer too). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void assertRange(CutterActivity cutter, int start, String startText, int end, String endText) {
        // Checks the seek bar's selected values in ms and the labels formatted from them.
        assertEquals(start, cutter.mSeekBar.getSelectedMinValue().intValue());
        assertEquals(end, cutter.mSeekBar.getSelectedMaxValue().intValue());
        assertEquals(startText, text(cutter, R.id.tv_start));
        assertEquals(endText, text(cutter, R.id.tv_end));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static EditText nameBox(AlertDialog dialog) {
        // The name dialog's custom view is the EditText itself.
        return (EditText) shadowOf(dialog).getView();
    }

    private static void confirmName(AlertDialog dialog, String name) {
        nameBox(dialog).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void setNetwork(NetworkInfo info) {
        // null means there is no active network, the offline case.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /** 16-bit mono PCM at 8000 Hz, a saw wave. */
    private String wav(String name, int ms) throws Exception {
        // 8000 samples per second at 2 bytes each is 16 bytes per ms; 3000 ms gives 48000 data
        // bytes.
        int size = ms * 8 * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        // Writes the 44-byte RIFF header: total size 36 plus the data size, a 16-byte fmt chunk,
        // format 1 (PCM), 1 channel, 8000 Hz, a byte rate of 16000, a block align of 2, 16 bits,
        // then the data chunk size.
        b.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(size);
        // The samples climb 0, 300, and so on up to 29700, then restart every 100 samples, so the
        // data is not all zero.
        for (int i = 0; i < size / 2; i++) b.putShort((short) (i % 100 * 300));
        return write(name, b.array());
    }

    /** MPEG-1 Layer III mono frames at 32 kbit/s and 44100 Hz (104 bytes): header, zero side info and data. */
    private String mp3(String name, int ms) throws Exception {
        // Frames are 44.1 samples per ms divided by 1152 samples per frame: 3050 × 44.1 / 1152 =
        // 116.8, which rounds to 117 frames.
        int frames = Math.round(ms * 44.1f / 1152);
        ByteBuffer b = ByteBuffer.allocate(frames * 104);
        // Each frame starts at a multiple of 104 bytes with the 4-byte header, and the rest of the
        // frame stays zero.
        for (int i = 0; i < frames; i++) b.position(i * 104).putInt(0xFFFB10C0);
        return write(name, b.array());
    }

    private String write(String name, byte[] bytes) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file.getAbsolutePath();
    }
}
