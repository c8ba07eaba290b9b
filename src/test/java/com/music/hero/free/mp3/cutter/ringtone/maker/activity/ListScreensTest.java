/*
 * Robolectric tests drive the local-music list, the storage-folder list, the contact list and the
 * system tab of the ringtone screen against rows inserted into FakeProvider instances for
 * MediaStore and contacts. setUp installs a fresh media provider and grants storage and contacts
 * permissions. Each test must add its rows, and register playable sources through playable, before
 * building the activity that queries them. row idles the main looper and forces a 480 by 2000
 * layout so view holders exist, while titles and assertRows read the adapter's items directly.
 * tearDown resets Glide and the static AudioManager service that installRingtonePlayer may
 * replace.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.media.IAudioService;
import android.media.IRingtonePlayer;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.music.hero.free.mp3.cutter.ringtone.maker.FakeProvider;
import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AudioTrack;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.BaseRingtoneAdapter;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.ContactRingtone;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.RingtoneEntry;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.image.ToggleImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list screens over MediaStore and contacts rows the test provides. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * A fresh provider for each test; track and the system-tab test write MediaStore rows into it,
     * and track returns the new row's uri.
     */
    private FakeProvider media;

    @Before
    public void setUp() {
        media = FakeProvider.install("media");
        // Granted up front so the screens can query both providers without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    @After
    public void tearDown() {
        // Clears Glide's shared instance so image loading in one test does not carry into the
        // next.
        Glide.tearDown();
        // Undoes installRingtonePlayer, whose proxy sits in a static field and would otherwise
        // stay for later tests.
        ReflectionHelpers.setStaticField(AudioManager.class, "sService", null);
    }

    /** Lets MediaPlayer (and so RingtoneManager.getRingtone) open the sources. */
    private static void playable(Object... sources) {
        // toString lets callers pass either paths or Uri objects; each source gets a 4000 ms
        // duration and no preparation delay.
        for (Object source : sources) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source.toString()),
                    new ShadowMediaPlayer.MediaInfo(4000, 0));
        }
    }

    /**
     * A device has the system's ringtone player, the only one the silent ringtone (a null uri)
     * gets from RingtoneManager.getRingtone. Robolectric's audio service has none.
     */
    public static class AudioService {
        /**
         * Any non-null player serves here; the null proxy answers every call with a default value.
         */
        public IRingtonePlayer getRingtonePlayer() {
            return ReflectionHelpers.createNullProxy(IRingtonePlayer.class);
        }
    }

    /**
     * Routes IAudioService calls to AudioService; it must run before an activity asks
     * RingtoneManager for the silent row's ringtone.
     */
    private static void installRingtonePlayer() {
        ReflectionHelpers.setStaticField(AudioManager.class, "sService",
                ReflectionHelpers.createDelegatingProxy(IAudioService.class, new AudioService()));
    }

    /**
     * Every row shares album_id 1; a duration of 0 marks an untimed track, which the local list
     * leaves out but the storage-folder list keeps.
     */
    private Uri track(String path, String title, String artist, long duration) {
        return media.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data", path, "title", title,
                "artist", artist, "album_id", 1, "duration", duration);
    }

    /** Idles the main looper, lays the list out and gives the row at the position. */
    private static View row(RecyclerView list, int position) {
        // Idling first lets adapter updates posted after a search run; without the forced measure
        // and layout RecyclerView binds no rows and findViewHolderForAdapterPosition returns null.
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Only rows that fit in the 2000 px height get a holder, so a position past them throws a
        // NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's current items rather than views, so off-screen rows count and the
        // result follows the active search filter; each item must be a RingtoneEntry.
        for (Object item : ((BaseRingtoneAdapter<?, ?>) list.getAdapter()).getItems()) {
            titles.add(((RingtoneEntry) item).title);
        }
        return titles;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void localListKeepsTimedTracksSortedAndSearches() {
        track("/sdcard/Music/z.mp3", "Zed", "rock band", 3000);
        track("/sdcard/Music/9.mp3", "9 Song", "b", 2000);
        track("/sdcard/Music/empty.mp3", "Broken", "c", 0);
        track("/sdcard/Music/a.mp3", "Alpha", "d", 4000);
        track("/sdcard/Music/1.mp3", "1 Song", "e", 5000);
        ChooseLocalActivity activity = Robolectric.buildActivity(ChooseLocalActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_music);
        EditText search = activity.findViewById(R.id.et_search);
        View clear = activity.findViewById(R.id.iv_clear);

        // Of the five rows, zero-duration "Broken" is dropped, and titles starting with a letter
        // come before those starting with a digit: Alpha, Zed, then 1 Song, 9 Song.
        assertEquals(Arrays.asList("Alpha", "Zed", "1 Song", "9 Song"), titles(list));
        assertEquals("Alpha", text(row(list, 0), R.id.tv_title));

        // Upper-case "ROCK" still matches the artist "rock band", so the search ignores case and
        // looks at artists as well as titles.
        search.setText("ROCK");
        assertEquals(Arrays.asList("Zed"), titles(list));
        assertEquals("rock band", text(row(list, 0), R.id.tv_artist));
        assertEquals(View.VISIBLE, clear.getVisibility());
        // "alp" matches only the title Alpha.
        search.setText("alp");
        assertEquals(Arrays.asList("Alpha"), titles(list));

        // Clearing empties the field, hides the clear button and brings back the whole list in its
        // original order.
        clear.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(Arrays.asList("Alpha", "Zed", "1 Song", "9 Song"), titles(list));
    }

    @Test
    public void playTogglePreviewsOneRowAtATimeAndTapOpensCutter() {
        track("/sdcard/Music/a.mp3", "Alpha", "a", 4000);
        track("/sdcard/Music/b.mp3", "Beta", "b", 4000);
        playable("/sdcard/Music/a.mp3", "/sdcard/Music/b.mp3");
        final List<MediaPlayer> players = new ArrayList<>();
        // Set before the activity is built so every MediaPlayer it creates lands in players, in
        // creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ChooseLocalActivity activity = Robolectric.buildActivity(ChooseLocalActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_music);

        row(list, 0).findViewById(R.id.iv_play).performClick();
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        // Each check fetches the row again because row idles and lays the list out anew after the
        // click.
        assertTrue(((ToggleImageView) row(list, 0).findViewById(R.id.iv_play)).isChecked());

        // Starting a second row does not reuse the first player: a new one is created and the old
        // one reaches END, the state after release.
        row(list, 1).findViewById(R.id.iv_play).performClick();
        assertEquals(2, players.size());
        assertFalse(players.get(0).isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(players.get(1).isPlaying());
        assertFalse(((ToggleImageView) row(list, 0).findViewById(R.id.iv_play)).isChecked());
        assertTrue(((ToggleImageView) row(list, 1).findViewById(R.id.iv_play)).isChecked());

        // Tapping the playing row's toggle again releases its player rather than pausing it.
        row(list, 1).findViewById(R.id.iv_play).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
        assertFalse(((ToggleImageView) row(list, 1).findViewById(R.id.iv_play)).isChecked());

        // A click on the row itself, not its play toggle, opens CutterActivity carrying the row's
        // AudioTrack under "MUSIC_BEAN".
        row(list, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CutterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/sdcard/Music/b.mp3", ((AudioTrack) started.getParcelableExtra("MUSIC_BEAN")).path);
    }

    @Test
    public void mineListShowsOnlyTheStorageFolder() {
        // The storage folder is the external storage directory plus the package name.
        String folder = Environment.getExternalStorageDirectory() + "/" + RuntimeEnvironment.getApplication().getPackageName();
        track(folder + "/cut.mp3", "My cut", "a", 3000);
        track(folder + "/fresh.wav", "Fresh", "a", 0);
        track("/sdcard/Music/other.mp3", "Other", "b", 3000);
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();

        // other.mp3 outside the folder is excluded, zero-duration Fresh is kept, and the two come
        // in title order.
        assertEquals(Arrays.asList("Fresh", "My cut"), titles(activity.findViewById(R.id.rv_music)));
    }

    @Test
    public void contactListFillsInRingtoneTitlesAndSearches() throws Exception {
        Uri bells = track("/sdcard/Ringtones/bells.mp3", "Bells", "x", 3000);
        // A second provider under the contacts authority, queried through Phone.CONTENT_URI.
        FakeProvider contacts = FakeProvider.install("com.android.contacts");
        // Bob has no custom ringtone and is inserted first, yet is expected in the second row.
        contacts.add(Phone.CONTENT_URI, "contact_id", "2", "display_name", "Bob", "sort_key", "Bob",
                "photo_uri", null, "custom_ringtone", null);
        // Two numbers, one contact.
        contacts.add(Phone.CONTENT_URI, "contact_id", "1", "display_name", "Ann", "sort_key", "Ann",
                "photo_uri", null, "custom_ringtone", bells.toString());
        // Both of Ann's rows share contact_id 1, and the list is expected to show her once.
        contacts.add(Phone.CONTENT_URI, "contact_id", "1", "display_name", "Ann", "sort_key", "Ann",
                "photo_uri", null, "custom_ringtone", bells.toString());
        // Registers both the bells row and the system default ringtone uri, so both can be opened
        // as ringtones.
        playable(bells, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        ChooseContactActivity activity = Robolectric.buildActivity(ChooseContactActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_contact);

        // Titles are looked up on a thread, row by row: wait for the last.
        for (int i = 0; i < 100 && text(row(list, 1), R.id.tv_ringtone).isEmpty(); i++) {
            // The wait is bounded at 100 passes of 20 ms, about two seconds; running out does not
            // fail by itself, the assertions below do. Because row idles the main looper on each
            // pass, titles posted back from the thread get bound.
            Thread.sleep(20);
        }
        // Two entries: Ann's two phone rows collapse into one.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ann", text(row(list, 0), R.id.tv_name));
        // Ann's title comes from the MediaStore row her custom_ringtone uri points at.
        assertEquals("Bells", text(row(list, 0), R.id.tv_ringtone));

        ((EditText) activity.findViewById(R.id.et_search)).setText("BO");
        // "BO" matches Bob regardless of case and leaves Ann out.
        assertEquals("Bob", text(row(list, 0), R.id.tv_name));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The system tab (page 0) of the ringtone screen started with the extras. */
    private static RecyclerView systemTab(Intent extras) {
        // The extras are copied onto an explicit intent for SetRingtoneActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetRingtoneActivity.class).putExtras(extras);
        SetRingtoneActivity activity = Robolectric.buildActivity(SetRingtoneActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_ringtone);
        // Two pages are expected; the cast below assumes the pager's first child is page 0's
        // RecyclerView.
        assertEquals(2, pager.getAdapter().getCount());
        return (RecyclerView) pager.getChildAt(0);
    }

    /** The uri of each row, and the row that is checked. */
    private static void assertRows(RecyclerView list, int checked, String... uris) {
        List<String> actual = new ArrayList<>();
        // Compares uris in adapter order, with null standing for the silent row, then checks each
        // row's iv_check so only the row at checked is on; every row must fit in the layout row
        // uses.
        for (Object item : ((BaseRingtoneAdapter<?, ?>) list.getAdapter()).getItems()) {
            actual.add(((RingtoneEntry) item).uri);
        }
        assertEquals(Arrays.asList(uris), actual);
        for (int i = 0; i < uris.length; i++) {
            assertEquals(i == checked, ((ToggleImageView) row(list, i).findViewById(R.id.iv_check)).isChecked());
        }
    }

    @Test
    public void systemTabStartsWithSilentOrDefaultAndChecksTheCurrentOne() {
        // The expected uris assume the two internal rows added below receive ids 1 and 2 in
        // insertion order.
        String bells = MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "/1";
        String chimes = MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "/2";
        for (String title : new String[] {"Bells", "Chimes"}) {
            media.add(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "title", title, "title_key", title, "is_ringtone", 1);
        }
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // The default uri is made playable and the ringtone player installed before either screen
        // is built.
        playable(defaultUri);
        installRingtonePlayer();
        // Makes chimes the phone's current ringtone, which the phone case must check.
        RingtoneManager.setActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(),
                RingtoneManager.TYPE_RINGTONE, Uri.parse(chimes));

        // The phone's ringtone: silent first, the current default checked.
        Intent phone = new Intent().putExtra("RINGTONE_TYPE", 0);
        // Type 0: silent (null) comes first, and index 2, chimes, is checked.
        assertRows(systemTab(phone), 2, null, bells, chimes);

        // A contact's ringtone: "default" first, checked for a contact that follows it.
        ContactRingtone ann = new ContactRingtone("1", "Ann", null, defaultUri.toString(), "");
        // The contact's ringtone is the default uri, so the first row is that uri and index 0 is
        // checked.
        Intent contact = new Intent().putExtra("RINGTONE_TYPE", 3).putExtra("CONTACT_BEAN", ann);
        assertRows(systemTab(contact), 0, defaultUri.toString(), bells, chimes);
    }
}
