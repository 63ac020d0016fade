/*
 * Tests SplashActivity against the stub ad SDK, whose splash ad loads on a later main-looper turn
 * and then either ends on a tap or after TTSplashAd.COUNTDOWN_MS. Each path that ends the splash
 * must start MainActivity and finish the splash. The SplashAdListener, built here on a
 * WeakReference to its activity, is driven by hand to cover load errors, timeouts and callbacks
 * that arrive after the activity is already finishing.
 */
package com.github.zenlarel.adtemplate.chuanshanjia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.github.zenlarel.adtemplate.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    // Starts the activity that the manifest's launcher intent names, as the device would.
    public static SplashActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the launcher named in the manifest is not a SplashActivity, so each
        // test also checks the manifest wiring.
        Class<? extends SplashActivity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(SplashActivity.class);
        // Passing the launch intent gives the activity the same intent a device launcher would.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    public static void assertOpenedMain(SplashActivity activity) {
        // This takes the earliest start the activity recorded; for a splash that has ended, it
        // must name MainActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startShowsTheAdAndSkipOpensMain() throws Exception {
        SplashActivity activity = launch();
        // The stub posts the load to the main looper, so nothing is shown until the looper runs.
        shadowOf(getMainLooper()).idle();

        assertEquals(1, activity.adContainer.getChildCount());
        // The single child is the Skip placeholder, and clicking it reports onAdSkip.
        activity.adContainer.getChildAt(0).performClick();

        assertOpenedMain(activity);
    }

    @Test
    public void countdownRunningOutOpensMain() throws Exception {
        SplashActivity activity = launch();
        shadowOf(getMainLooper()).idle();
        // Advancing the clock by COUNTDOWN_MS (3000 ms) runs the countdown that was posted when
        // the listener was set, which reports onAdTimeOver.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MS));

        assertOpenedMain(activity);
    }

    @Test
    public void loadErrorAndTimeoutOpenMainAtOnce() throws Exception {
        SplashActivity errored = launch();
        // The listener is built by hand because the stub loader only ever reports a loaded ad,
        // never an error or a timeout.
        new SplashActivity.SplashAdListener(new WeakReference<>(errored)).onError(-1, "no fill");
        assertOpenedMain(errored);

        SplashActivity timedOut = launch();
        new SplashActivity.SplashAdListener(new WeakReference<>(timedOut)).onTimeout();
        assertOpenedMain(timedOut);
    }

    @Test
    public void callbacksForAFinishingSplashDoNothing() throws Exception {
        SplashActivity activity = launch();
        // The activity is finishing before any callback reaches it, so every callback below must
        // be ignored.
        activity.finish();

        SplashActivity.SplashAdListener listener = new SplashActivity.SplashAdListener(new WeakReference<>(activity));
        TTSplashAd late = new TTSplashAd(activity, 4);
        listener.onSplashAdLoad(late);
        listener.onError(-1, "late");
        listener.onTimeout();

        // The late ad's view was attached nowhere, and no activity was started.
        assertNull(late.getSplashView().getParent());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
