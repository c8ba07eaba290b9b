/*
 * Tests the home screen's navigation drawer and the app's ad, analytics and configuration services
 * under Robolectric. Helpers start MainActivity and wait for its timed splash to end, open the
 * drawer with the menu icon, and step the drawer's slide by hand because no frames are drawn.
 * Tests check that drawer entries start their screens only after the drawer closes, and that the
 * update event is recorded once across two destroys. They also check that a picture served without
 * a length is cached, that no configuration means no dialog, and that every screen records its
 * page time.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.music.hero.PrivacyPolicyActivity;
import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AdManager;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AnalyticsManager;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AnalyticsExecutor;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.AudioTrack;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.BitmapCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The home drawer's entries, the privacy screen, and the ad, analytics and configuration stand-ins on their paths. */
@RunWith(RobolectricTestRunner.class)
public class DrawerAndServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** butterknife re-enables clicks (a static flag) from a posted task, lost when a test ends right after a click. */
    @Before
    public void clicksEnabled() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The target is null because the field is static.
        enabled.setBoolean(null, true);
    }

    private static void idle() {
        // Runs main-looper tasks that fall due within the next 2 s of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    /** Robolectric draws no frames: steps the drawer's slide as each frame's draw would (computeScroll). */
    private static void settle(MainActivity main) {
        // 40 steps of 50 ms make 2 s of fake time, enough for the drawer to finish opening or
        // closing.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            main.mDrawerLayout.computeScroll();
        }
    }

    /** Starts the home screen and waits for its splash (3 s on a background thread) to hide. */
    private static MainActivity home() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View splash = main.findViewById(R.id.layoutSplash);
        // Sleeps up to 100 × 50 ms, five seconds of real time, because the splash delay runs on a
        // real thread. Each pass runs what that thread posted to the main looper.
        for (int i = 0; i < 100 && splash.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, splash.getVisibility());
        return main;
    }

    /** Opens the drawer with the menu icon, picks an entry and lets the drawer close; returns what was started. */
    private static Intent pick(MainActivity main, int itemId) {
        main.findViewById(R.id.iv_menu).performClick();
        settle(main);
        assertTrue(main.mDrawerLayout.isDrawerOpen(Gravity.START));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // The entry's action waits for the drawer-closed callback, so nothing has been started
        // yet.
        assertNull("acts only once the drawer has closed", shadowOf(main).peekNextStartedActivity());
        settle(main);
        assertFalse(main.mDrawerLayout.isDrawerOpen(Gravity.START));
        // getNextStartedActivity also removes the intent it returns, so the next pick starts from
        // an empty queue. It returns null when nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    private void addHandler(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.handler";
        info.activityInfo.name = "Handler";
        // The resolve entry makes the package manager report a handler for the mail intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void drawerEntriesActAfterTheDrawerCloses() throws Exception {
        MainActivity main = home();
        Intent policy = pick(main, R.id.nav_policy);
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        // Back closes the drawer; with no entry picked since, nothing starts.
        main.findViewById(R.id.iv_menu).performClick();
        settle(main);
        // With the drawer open, back only closes the drawer.
        main.onBackPressed();
        settle(main);
        assertFalse(main.mDrawerLayout.isDrawerOpen(Gravity.START));
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent more = pick(main, R.id.nav_more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("market://search?q=pub:"));

        // Feedback: a mail to the feedback address when a mail app answers, else the toast.
        shadowOf(app).checkActivities(true);
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
        addHandler(mail);

        Intent feedback = pick(main, R.id.nav_feedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:feedback@mail.example", feedback.getDataString());
        assertEquals("Feedback-Music Cutter-v1.0 :", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(mail, "com.example.handler");
        // With the handler removed, no intent is started and the toast is shown instead.
        assertNull(pick(main, R.id.nav_feedback));
        assertEquals(app.getString(R.string.fb_need_email), ShadowToast.getTextOfLatestToast());

        // The privacy screen shows its text, and its back control closes it.
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        assertEquals(app.getString(R.string.privacy_policy_content),
                ((TextView) screen.findViewById(R.id.tv_policy)).getText().toString());
        screen.findViewById(R.id.iv_back).performClick();
        // isFinishing becomes true once the back control calls finish.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theUpdateEventIsSentOnlyOnTheFirstDestroy() throws Exception {
        // As at a process start: the analytics tracker keeps its events under this test's app.
        AnalyticsManager analytics = AnalyticsManager.InstanceHolder.getInstance();
        // Clearing the tracker and the initialized flag forces the manager to set itself up again
        // on next use.
        analytics.tracker = null;
        analytics.initialized = false;
        SharedPreferences prefs = app.getSharedPreferences("_preference_", 0);
        // Each test starts with fresh preferences, so the flag begins unset.
        assertFalse(prefs.getBoolean("hassendumeng", false));

        // The first destroy records the event and sets the flag; the second destroy sees the flag
        // and records nothing.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertTrue(prefs.getBoolean("hassendumeng", false));
        Robolectric.buildActivity(MainActivity.class).setup().destroy();

        File events = new File(app.getFilesDir(), "analytics_events");
        // Events are stored one per line as JSON, so counting lines with the id updateok counts
        // the sends.
        long sent = Files.readAllLines(events.toPath()).stream().filter(l -> l.contains("\"id\":\"updateok\"")).count();
        assertEquals(1, sent);
    }

    @Test
    public void aPromotedAppsPictureSentWithoutALengthIsFetchedAndKept() throws Exception {
        // Port 0 lets the system pick a free loopback port, which getAddress reads back for the
        // picture URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/promo.png", exchange -> {
            exchange.sendResponseHeaders(200, 0); // chunked: no Content-Length
            exchange.getResponseBody().write(new byte[] {1, 2, 3});
            exchange.close();
        });
        server.start();
        try {
            String picture = "http://localhost:" + server.getAddress().getPort() + "/promo.png";
            // One ad entry whose img points at the local server. Its a2 value is the key the cache
            // check looks up.
            String ads = "{\"ad0\":{\"a1\":\"Promo\",\"a2\":\"com.example.promo\",\"a3\":\"market://details?id=com.example.promo\","
                    + "\"a4\":\"\",\"a5\":\"\",\"img\":\"" + picture + "\"}}";
            // The cache is checked right after with no wait, so the picture must already be stored
            // when loadAds returns.
            AdManager.loadAds(Robolectric.buildActivity(Activity.class).get(), ads, new Handler(Looper.getMainLooper()));
            assertTrue(BitmapCache.getInstance(app).contains("com.example.promo"));
        } finally {
            // stop(0) shuts the server down without a grace period, and the finally block does it
            // even when the assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void withNoConfigurationNothingShowsAndTheTilesWork() throws Exception {
        MainActivity main = home();
        // Extra fake time gives any delayed dialog or finish a chance to appear; with no
        // configuration, neither does.
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());

        // The trim tile opens the local track chooser.
        main.findViewById(R.id.layout_trim).performClick();
        idle();
        assertEquals(ChooseLocalActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyScreenTimesItsPageThroughAnalytics() throws Exception {
        // Every permission the screens use is granted, so none of them stops at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.RECORD_AUDIO);
        // No file is written at this path; screens that read the MUSIC_BEAN extra get a 5000 ms
        // track.
        AudioTrack track = new AudioTrack("Song", "Artist", new File(app.getFilesDir(), "song.mp3").getPath(), null, 5000);
        Class<?>[] screens = {MainActivity.class, AssignContactActivity.class, ChooseContactActivity.class,
                ChooseLocalActivity.class, CompleteActivity.class, CutterActivity.class, MineActivity.class,
                RecordActivity.class, SetRingtoneActivity.class, SettingActivity.class, PrivacyPolicyActivity.class};
        for (Class<?> screen : screens) {
            Intent intent = new Intent(app, screen).putExtra("MUSIC_BEAN", track);
            // Each screen runs its full lifecycle through destroy, so it both starts and ends its
            // page timing.
            Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().pause().stop().destroy();
        }
        CountDownLatch drained = new CountDownLatch(1);
        // A marker task is queued after the screens' analytics work and awaited for up to 5 s
        // before the preferences are read.
        AnalyticsExecutor.execute(drained::countDown);
        assertTrue(drained.await(5, TimeUnit.SECONDS));

        SharedPreferences pageTimes = app.getSharedPreferences("analytics", 0);
        for (Class<?> screen : screens) {
            // Screens that don't extend BaseActivity are run but not checked.
            if (BaseActivity.class.isAssignableFrom(screen)) {
                // The key is page_ followed by the full class name.
                assertTrue(screen.getName(), pageTimes.contains("page_" + screen.getName()));
            }
        }
    }
}
