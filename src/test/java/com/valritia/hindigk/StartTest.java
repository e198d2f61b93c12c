/*
 * Robolectric tests of the launch path. The launcher intent opens SplashActivity, which asks for
 * storage permissions it lacks and then opens HomeScreen, and each HomeScreen level button starts
 * MainGameActivity with that level. launch() builds the splash activity and waits 1500 ms of
 * looper time before the started intents are inspected. A further test checks that every distinct
 * level in quiz.db has a button tagged with exactly that string.
 */
package com.valritia.hindigk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Confirms that the manifest's launcher entry is SplashActivity before building it, then
     * advances 1500 ms of looper time.
     */
    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    @Test
    public void launcherOpensHomeWhoseLevelButtonStartsThatLevel() {
        // With both permissions already granted, nothing is requested and the splash screen goes
        // straight to HomeScreen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = launch();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeScreen homeScreen = Robolectric.buildActivity(HomeScreen.class, home).setup().get();
        // The tag must match the database level exactly, spaces included, since it is passed on
        // unchanged as the "level" extra.
        homeScreen.getWindow().getDecorView().findViewWithTag(" Medium ").performClick();
        Intent game = shadowOf(homeScreen).getNextStartedActivity();
        assertEquals(MainGameActivity.class.getName(), game.getComponent().getClassName());

        MainGameActivity activity = Robolectric.buildActivity(MainGameActivity.class, game).setup().get();
        assertEquals(Quiz.options(activity), Quiz.rows(" Medium ").get(activity.questionText.getText().toString()));
    }

    @Test
    public void missingPermissionsAreRequestedAndHomeOpensOnceTheyAreAnswered() {
        SplashActivity splash = launch();
        // Activity.requestPermissions starts the system request with startActivityForResult, so
        // the WRITE request shows up as a started intent with request code 2.
        IntentForResult write = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(2, write.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                write.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        // Android answers the READ request (code 3) at once, empty, while the WRITE one is pending.
        PermissionsRequest read = shadowOf(splash).getLastRequestedPermission();
        assertEquals(3, read.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, read.requestedPermissions[0]);
        // The second started intent is the READ request, with the same permission action; nothing
        // beyond these two was started.
        assertEquals(write.intent.getAction(), shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Even a denied WRITE answer opens HomeScreen; the result's code, not its grant, decides.
        splash.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(HomeScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // With WRITE already held, only READ is requested, and its answer alone opens HomeScreen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash = launch();
        // With WRITE held, the only request made is READ, with code 3.
        assertEquals(3, shadowOf(splash).getNextStartedActivityForResult().requestCode);
        splash.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachLevelOfQuizDbHasAButtonThatPassesItExactly() {
        HomeScreen homeScreen = Robolectric.buildActivity(HomeScreen.class).setup().get();
        for (String level : Quiz.levels()) {
            // A level with no matching tag makes findViewWithTag return null, which fails the test
            // with a NullPointerException.
            View button = homeScreen.getWindow().getDecorView().findViewWithTag(level);
            button.performClick();
            assertEquals(level, shadowOf(homeScreen).getNextStartedActivity().getStringExtra("level"));
        }
    }
}
