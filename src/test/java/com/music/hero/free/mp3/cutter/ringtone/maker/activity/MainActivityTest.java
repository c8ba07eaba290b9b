/*
 * Checks the start-up the manifest defines: the application object is MyApp, whose creation has
 * already filled StoragePaths, and the launch intent resolves to MainActivity. AsyncTask work is
 * captured in a list, so the splash task runs only when the test starts it on its own thread, and
 * the main looper must then idle for the splash to hide. After that each tile starts its screen,
 * and the drawer opens from the menu icon and closes on back. The helpers advance Robolectric's
 * main looper one second at a time.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.music.hero.free.mp3.cutter.ringtone.maker.global.MyApp;
import com.music.hero.free.mp3.cutter.ringtone.maker.view.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start as the manifest gives it: MyApp, then the launcher activity, its splash, tiles and drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsFromManifestThenTilesAndDrawerWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        // The private paths all sit under the app's files directory; only externalStoragePath is
        // on external storage.
        String files = app.getFilesDir().toString();
        assertEquals(Environment.getExternalStorageDirectory() + "/" + app.getPackageName(),
                StoragePaths.externalStoragePath);
        assertEquals(files + "/txt", StoragePaths.textDirPath);
        assertEquals("record", StoragePaths.recordFileName);
        assertEquals(files + "/record.pcm", StoragePaths.recordPcmPath);
        assertEquals(files + "/record.wav", StoragePaths.recordWavPath);
        assertEquals(files + "/temp.tmp", StoragePaths.tempFilePath);
        assertEquals(files + "/temp_copy.tmp", StoragePaths.tempCopyFilePath);

        // Resolved from the manifest's launcher entry rather than by naming the class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The splash task waits for the test to let it run, so the splash cannot pass during setup.
        List<Runnable> held = new ArrayList<>();
        // Every Runnable handed to this executor is only appended to held, so the splash task
        // cannot run until the test takes it out.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // The splash shows and back is ignored while it does.
        View splash = activity.findViewById(R.id.layoutSplash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertTrue(fullScreen(activity));
        pressBack(activity);
        // Back while the splash shows does not finish the activity.
        assertFalse(activity.isFinishing());

        // It hides after its three seconds on a background thread.
        assertEquals(1, held.size());
        long started = System.nanoTime();
        // Running it on a real thread lets the test time it: at least 3,000,000,000 ns, three
        // seconds, must pass, with join capped at ten seconds so a stuck task cannot block the
        // test forever.
        Thread task = new Thread(held.get(0));
        task.start();
        task.join(10_000);
        assertTrue(System.nanoTime() - started >= 3_000_000_000L);
        // The task's result reaches the views only through the main looper, so the splash stays
        // until idle runs it.
        assertEquals(View.VISIBLE, splash.getVisibility());
        idle();
        assertEquals(View.GONE, splash.getVisibility());
        assertFalse(fullScreen(activity));

        // No interstitial ever loads, so each tap opens its screen at once.
        int[] tiles = {R.id.layout_trim, R.id.layout_ringtone, R.id.layout_record, R.id.layout_mine};
        Class<?>[] screens = {ChooseLocalActivity.class, SettingActivity.class, RecordActivity.class,
                MineActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // performClick returns true only when the tile has a click listener.
            assertTrue(activity.findViewById(tiles[i]).performClick());
            idle();
            // getNextStartedActivity consumes the intent, so each pass sees only the screen its
            // own tile started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }

        // The menu icon opens the drawer, back closes it, and back again leaves.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.iv_menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        pressBack(activity);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        // With the drawer closed and no splash, back finishes the activity.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    private static boolean fullScreen(Activity activity) {
        // Tests the FLAG_FULLSCREEN bit of the window's current layout flags.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    private static void pressBack(Activity activity) {
        // A full down and up pair is sent, then idle runs whatever the key posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as a frame would step it. */
    private static void settle(DrawerLayout drawer) {
        idle();
        // Between two idles, computeScroll advances the drawer's settle by one step.
        drawer.computeScroll();
        idle();
    }

    private static void idle() {
        // Runs every main-looper task due within the next second of Robolectric's clock, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
