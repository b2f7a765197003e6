package com.privirix.followmyguitar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import com.privirix.followmyguitar.logic.engine.GameConfigurator;
import com.privirix.followmyguitar.utils.SoundManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

/**
 * Runs the app as Android joins it: the launcher intent of the manifest, then each activity that
 * the running one starts. A test class that extends it starts each test on the menu and ends it
 * with the menu's teardown.
 */
public abstract class AppRun {

    /**
     * Set before each test by launchToMenu; subclasses start every screen from this menu.
     */
    protected ActivityController<SelectGameMode> menu;

    @Before
    public void launchToMenu() {
        menu = launch();
    }

    @After
    public void closeMenu() {
        close(menu);
    }

    /** Starts the launcher activity, lets its sound loading finish and opens the menu it starts. */
    public static ActivityController<SelectGameMode> launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Null when the manifest names no launcher activity, which the next assertion reports.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        // setup() takes the splash through create, start and resume, so its sound loading has
        // begun.
        Activity splash = Robolectric.buildActivity(StartScreenActivity.class, launch).setup().get();
        assertEquals(StartScreenActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SelectGameMode> menu = open(splash, SelectGameMode.class);
        assertTrue("the splash finishes", splash.isFinishing());
        return menu;
    }

    /** Opens the activity that {@code from} started, waiting for its background work first. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent next = waitForStart(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        idle();
        return controller;
    }

    /** The next intent that {@code from} starts, once its background task has posted it. */
    public static Intent waitForStart(Activity from) {
        // Twenty seconds of wall-clock time, since the background threads run in real time and not
        // on the paused looper.
        long end = System.currentTimeMillis() + 20000;
        Intent next;
        // Each call takes the intent off the queue, so a started intent is read exactly once.
        while ((next = shadowOf(from).getNextStartedActivity()) == null) {
            assertTrue("no activity started in time", System.currentTimeMillis() < end);
            idleAfterBackground();
        }
        return next;
    }

    /** Gives background threads (AsyncTask) a moment, then runs what they posted. */
    public static void idleAfterBackground() {
        try {
            // The sleep gives the background thread time to post to the main looper; without it
            // idle() would often find nothing to run.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sound pool of the app's current sound manager, to see which sounds it played. */
    public static ShadowSoundPool sounds() {
        try {
            // Read by field name, so renaming that private field in SoundManager breaks every
            // sound assertion.
            Field pool = SoundManager.class.getDeclaredField("soundPool");
            pool.setAccessible(true);
            return shadowOf((SoundPool) pool.get(GameConfigurator.getSoundInstance()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until {@code activity} finishes, running what its background task posts. */
    public static void waitForFinish(Activity activity) {
        long end = System.currentTimeMillis() + 20000;
        while (!activity.isFinishing()) {
            assertTrue("the activity did not finish in time", System.currentTimeMillis() < end);
            idleAfterBackground();
        }
    }

    /** Ends a run the way the app does: the menu's teardown frees the shared singletons. */
    public static void close(ActivityController<SelectGameMode> menu) {
        // The controller walks the lifecycle in order, so pause and stop must come before destroy.
        menu.pause().stop().destroy();
    }
}
