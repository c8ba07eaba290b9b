/*
 * Robolectric tests that drive the app's screens by tapping their views and then check what the
 * app wrote: the system default sounds, rows in fake media and contacts providers, files on disk,
 * toasts, dialogs and started intents. setUp writes one small file and gives it a row in two media
 * tables. Each test then opens a screen and taps through it with click and row. The results are
 * read back through setting, column and ringtoneOf. The helpers at the bottom share one rule:
 * every tap or lookup first idles the main looper, so each step sees the work that the previous
 * one posted.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import static android.media.RingtoneManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.IRingtonePlayer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.music.hero.free.mp3.cutter.ringtone.maker.FakeProvider;
import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AudioTrack;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.RingtoneHelper;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.StoragePaths;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Setting ringtones and contacts' ringtones, the options sheet of "my cuts", the permission dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RingtoneJobsTest.ShadowRingtonePlayer.class)
public class RingtoneJobsTest {
    /**
     * Index 0 is the read right and index 1 the write right; the permission tests pass their
     * denied results in this same order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private File file;
    /**
     * listed is the file's row in the external audio table, which the lists read; row is its row
     * in the table that getContentUriForPath chooses, which the writers move and delete.
     */
    private Uri listed, row;
    private FakeProvider media;

    @Before
    public void setUp() throws Exception {
        file = new File(StoragePaths.externalStoragePath, "beep.mp3");
        // FileOutputStream cannot create missing folders, so the parent directory is made first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the file's existence, path and name matter to these tests; its content is a
            // short fixed header.
            out.write(new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        }
        // The lists read the external volume; the writers the volume the platform gives the path,
        // which on this host (no /storage/...) is the internal one: the file has a row in each.
        media = FakeProvider.install("media");
        listed = addTrack(media, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        // Both rows carry the same _data path, so either table finds the file by path.
        row = addTrack(media, MediaStore.Audio.Media.getContentUriForPath(file.getPath()));
        // With storage and contacts granted, the screens open without the permission explanation;
        // the permission tests deny these rights again.
        shadowOf(app).grantPermissions(STORAGE[0], STORAGE[1], Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Any data source gets default media info, so preview players prepare and play instead of
        // failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // every sound plays
    }

    private Uri addTrack(FakeProvider media, Uri table) {
        // Inserts a row of column and value pairs that matches the file; the returned URI
        // addresses that single row.
        return media.add(table, "_data", file.getPath(), "title", "beep", "artist", "me", "duration", 5000, "album_id", 1);
    }

    @After
    public void tearDown() {
        // Drops the Glide singleton so the next test's application does not reuse this one's
        // instance.
        com.bumptech.glide.Glide.tearDown();
    }

    @Test
    public void alarmFromCompleteScreenIsWrittenOnlyWithTheWriteSettingsRight() {
        // The track arrives parcelled, as a real start delivers it, and setup runs the activity
        // through create, start and resume.
        CompleteActivity activity = Robolectric.buildActivity(CompleteActivity.class, withTrack(CompleteActivity.class)).setup().get();
        // the ringtone was this file's entry: it follows the file to its new entry
        setActualDefaultRingtoneUri(app, TYPE_RINGTONE, row);

        // First tap without the write-settings right: only the explanation dialog appears, and the
        // alarm, the file's row and the toast stay untouched.
        canWriteSettings(false);
        click(activity.findViewById(R.id.layout_alarm));
        assertEquals(app.getString(R.string.dialog_permission_write_setting), dialogMessage());
        assertNull(setting(TYPE_ALARM));
        // The row still holds the path, so the file was not moved to a new entry.
        assertEquals(file.getPath(), column(row, "_data"));
        assertNull(ShadowToast.getLatestToast());

        // With the right, the alarm becomes a new row flagged is_alarm "1". The old row
        // disappears, and the ringtone, which pointed at that old row, moves to the new one.
        canWriteSettings(true);
        click(activity.findViewById(R.id.layout_alarm));
        Uri alarm = setting(TYPE_ALARM);
        assertEquals(file.getPath(), column(alarm, "_data"));
        assertEquals("1", column(alarm, "is_alarm"));
        // column gives null when the query finds no row, which shows that the old entry was
        // deleted.
        assertNull(column(row, "_data"));
        assertEquals(alarm, setting(TYPE_RINGTONE));
        assertEquals(app.getString(R.string.set_as_alarm_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTrackNewToTheMediaStoreBecomesOnlyTheChosenSound() {
        // With no row in the writers' table, no default points at the file, so only the chosen
        // type is set and the others stay null.
        app.getContentResolver().delete(row, null, null);
        canWriteSettings(true);
        CompleteActivity activity = Robolectric.buildActivity(CompleteActivity.class, withTrack(CompleteActivity.class)).setup().get();
        click(activity.findViewById(R.id.layout_alarm));
        assertEquals(file.getPath(), column(setting(TYPE_ALARM), "_data"));
        assertNull(setting(TYPE_RINGTONE));
        assertNull(setting(TYPE_NOTIFICATION));
    }

    @Test
    public void notificationScreenWritesThePickedCustomTrackAndSilentWritesNone() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        click(settings.get().findViewById(R.id.layout_setting_notification));
        SetRingtoneActivity screen = started(SetRingtoneActivity.class);
        MediaPlayer[] preview = new MediaPlayer[1];
        // The listener keeps the latest player created, so after the next tap preview[0] is the
        // custom track's preview player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> preview[0] = player);
        click(row(list(screen, 1), 0)); // the custom tab's track: its preview plays
        MediaPlayer first = preview[0];
        click(row(list(screen, 0), 0)); // silent stops it and frees its player
        // END means release was called on the first player, not just stop.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // Choosing the custom track again makes it the pick that the back button writes.
        click(row(list(screen, 1), 0));
        click(screen.findViewById(R.id.iv_back));
        Uri sound = setting(TYPE_NOTIFICATION);
        assertEquals(file.getPath(), column(sound, "_data"));
        assertEquals("1", column(sound, "is_notification"));
        // Pausing and resuming makes the settings screen read the sound's title again.
        settings.pause().resume();
        assertEquals("beep", ((TextView) settings.get().findViewById(R.id.tv_notification)).getText().toString());

        click(settings.get().findViewById(R.id.layout_setting_notification));
        screen = started(SetRingtoneActivity.class);
        // Tab 0 is the system list; its first row exists only because ShadowRingtonePlayer lets a
        // Ringtone be made.
        click(row(list(screen, 0), 0)); // the system tab's first row: silent
        click(screen.findViewById(R.id.iv_back));
        assertNull(setting(TYPE_NOTIFICATION));
    }

    @Test
    public void contactsPickComesBackToTheListWithTheNewTitle() throws Exception {
        FakeProvider contacts = FakeProvider.install("com.android.contacts");
        addContact(contacts, 1, "Ann", null);
        ChooseContactActivity list = Robolectric.buildActivity(ChooseContactActivity.class).setup().get();
        View ann = row(list(list, 0), 0);
        // Waits up to 50 × 20 ms, about one second, for the title lookup thread; idle then runs
        // the result it posted to the main looper.
        for (int i = 0; i < 50 && text(ann, R.id.tv_ringtone).isEmpty(); i++) {
            Thread.sleep(20); // the titles are looked up on a thread
            idle();
        }
        click(ann);

        // The tap started the picker for a result; its intent is parcelled so the picker reads a
        // copy, as on a device.
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        SetRingtoneActivity screen = Robolectric.buildActivity(SetRingtoneActivity.class, parcelled(pick.intent)).setup().get();
        click(row(list(screen, 1), 0));
        click(screen.findViewById(R.id.iv_back));
        // Robolectric does not link the two activities, so the picker's result code and intent are
        // handed back to the list by hand.
        shadowOf(list).receiveResult(pick.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();

        assertEquals("beep", text(row(list(list, 0), 0), R.id.tv_ringtone));
        // The contact's custom_ringtone is a URI whose row points at the file.
        assertEquals(file.getPath(), column(Uri.parse(ringtoneOf("1")), "_data"));
    }

    @Test
    public void tickedContactsGetTheTrackAndAnUntickedOneThatHadItGoesBackToTheDefault() {
        FakeProvider contacts = FakeProvider.install("com.android.contacts");
        // Ann already holds the listed URI, so her row opens ticked.
        addContact(contacts, 1, "Ann", listed.toString());
        addContact(contacts, 2, "Bob", null);
        AssignContactActivity activity = Robolectric.buildActivity(AssignContactActivity.class, withTrack(AssignContactActivity.class)).setup().get();
        RecyclerView rows = list(activity, 0);
        click(row(rows, 0)); // Ann, ticked as she has the track: unticked
        click(row(rows, 1)); // Bob
        click(activity.findViewById(R.id.iv_back));

        // Unticking Ann gives her the helper's default URI rather than clearing the value.
        assertEquals(RingtoneHelper.defaultRingtoneUri, ringtoneOf("1"));
        assertEquals(file.getPath(), column(Uri.parse(ringtoneOf("2")), "_data"));
        assertEquals(app.getString(R.string.set_as_contact_successfully), ShadowToast.getTextOfLatestToast());
        // Every cursor that the screens opened on the media provider must have been closed by the
        // end.
        for (Cursor cursor : media.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    private void addContact(FakeProvider contacts, int id, String name, String ringtone) {
        // The same contact goes into both the contacts and the phone tables with the same id and
        // ringtone, so either table a screen reads agrees.
        contacts.add(Contacts.CONTENT_URI, "_id", id, "display_name", name, "custom_ringtone", ringtone);
        contacts.add(Phone.CONTENT_URI, "contact_id", id, "display_name", name, "photo_uri", null,
                "custom_ringtone", ringtone, "sort_key", name);
    }

    private String ringtoneOf(String contact) {
        // Reads the contact's row by id; the result is null when no custom ringtone is set.
        return column(Uri.withAppendedPath(Contacts.CONTENT_URI, contact), "custom_ringtone");
    }

    @Test
    public void renameKeepsTheExtensionAndUpdatesTheRow() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // Opens the options sheet of the first "my cuts" row and taps rename.
        click(options(mine).findViewById(R.id.tv_rename));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = find(dialog.getWindow().getDecorView(), EditText.class).get(0);
        // The field shows the name without its extension; the extension is added back when the
        // file is renamed.
        assertEquals("beep", name.getText().toString());
        name.setText("party");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        File renamed = new File(file.getParentFile(), "party.mp3");
        assertTrue(renamed.exists());
        assertFalse(file.exists());
        assertEquals(renamed.getPath(), column(row, "_data"));
        assertEquals("party", text(row(list(mine, 0), 0), R.id.tv_title));
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(options(mine).findViewById(R.id.tv_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        assertFalse(file.exists());
        assertNull(column(row, "_data"));
        // The list held only this track, so after the delete it is empty.
        assertEquals(0, list(mine, 0).getAdapter().getItemCount());
    }

    @Test
    public void shareStartsAChooser() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(options(mine).findViewById(R.id.tv_share));

        // The chooser is recorded on the application's shadow, because the start goes through the
        // activity to the application.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private Dialog options(MineActivity mine) {
        // Taps the first row's options icon; the latest dialog is the options sheet it opened.
        click(row(list(mine, 0), 0).findViewById(R.id.iv_options));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void refusingStorageClosesTheScreen() {
        shadowOf(app).denyPermissions(STORAGE);
        // OK on the explanation, then the system request (AndPermission's activity) is refused
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals(app.getString(R.string.permission_name_storage), dialogMessage());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        PermissionActivity request = started(PermissionActivity.class);
        // The denied results follow the order of STORAGE, one per requested permission.
        request.onRequestPermissionsResult(1, STORAGE,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Advancing the clock by one second also runs delayed callbacks, which plain idle leaves
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(request.isFinishing());
        assertTrue(mine.isFinishing());

        // Cancel on the explanation
        SetRingtoneActivity screen = Robolectric.buildActivity(SetRingtoneActivity.class).setup().get();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSecondTryAfterWritingIsRefusedForGoodOffersTheSettingsPage() {
        // Reading is granted; writing is refused, and the activity shows no rationale (never ask again).
        shadowOf(app).denyPermissions(STORAGE[1]);
        Robolectric.buildActivity(MineActivity.class).setup();
        // The first round ends with the write right refused at the system request.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        started(PermissionActivity.class).onRequestPermissionsResult(1, new String[] {STORAGE[1]},
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // Second round: write is still refused, and no rationale is shown, so the request ends on
        // the settings page instead of a new prompt.
        Robolectric.buildActivity(MineActivity.class).setup();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The settings intent is started by the permission activity, so it is read from that
        // activity's shadow.
        Intent settings = shadowOf(started(PermissionActivity.class)).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    /** A device has the system's ringtone player; without one no Ringtone (no silent row) is made. */
    @Implements(AudioManager.class)
    public static class ShadowRingtonePlayer extends ShadowAudioManager {
        @Implementation
        protected IRingtonePlayer getRingtonePlayer() {
            return (IRingtonePlayer) Proxy.newProxyInstance(IRingtonePlayer.class.getClassLoader(),
                    new Class<?>[] {IRingtonePlayer.class}, (proxy, method, args) -> null);
        }
    }

    /** As the cutter and the options sheet send the track. */
    private Intent withTrack(Class<? extends Activity> screen) {
        // Title, artist, path and duration match the rows written in setUp, so the screens find
        // the track in the provider.
        return parcelled(new Intent(app, screen).putExtra("MUSIC_BEAN", new AudioTrack("beep", "me", file.getPath(), null, 5000)));
    }

    /** The intent as another activity gets it on a device: a copy, not the sender's objects. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; rewinding to 0 lets createFromParcel read from
        // the start.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    private <T extends Activity> T started(Class<T> type) {
        // Each call takes the next intent from the application's queue, so calls must follow the
        // order of the starts.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void canWriteSettings(boolean can) {
        // Sets the write-settings app-op for this uid and package; MODE_ERRORED stands for a
        // refused right and MODE_ALLOWED for a granted one.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                can ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private Uri setting(int type) {
        // The type's current system default, or null when none is set.
        return getActualDefaultRingtoneUri(app, type);
    }

    private String column(Uri uri, String name) {
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            // Reads the first row only; null when the URI matches no row.
            return c.moveToFirst() ? c.getString(c.getColumnIndex(name)) : null;
        }
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // null when no dialog was shown or the latest one has been dismissed.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    /** The index-th list of the screen, in the order of its views. */
    private static RecyclerView list(Activity activity, int index) {
        // Lists are counted depth-first, parents before children, as find collects them.
        return find(activity.getWindow().getDecorView(), RecyclerView.class).get(index);
    }

    private static View row(RecyclerView list, int position) {
        // Idling first lays out pending adapter changes, so the view holder exists for the
        // position.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <V> List<V> find(View view, Class<V> type) {
        List<V> found = new ArrayList<>();
        // Pre-order: a matching view is added before its descendants.
        if (type.isInstance(view)) found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps like a user: the click handlers let one tap through per turn of the main looper. */
    private static void click(View view) {
        // performClick returns true only when a click listener ran, so a tap that nothing handles
        // fails the test.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        // Runs only the tasks that are due now; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
