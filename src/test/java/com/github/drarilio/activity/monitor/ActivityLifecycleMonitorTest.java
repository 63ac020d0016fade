/*
 * Checks through Robolectric that the shared ActivityLifecycleMonitor, fed by the app's
 * Application, tracks MainActivity's lifecycle. Before each test the singleton's lists and
 * listener fields are reset, because its state is shared rather than rebuilt per test. The tests
 * cover the event codes and tracked lists through a full lifecycle, the first and last flags
 * across two overlapping activities, and a listener added from inside a callback.
 */
package com.github.drarilio.activity.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.github.zenlarel.adtemplate.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.shared.monitor.activity.listener.ActivityCreatedListener;
import app.shared.monitor.activity.listener.ActivityDestroyedListener;

// The app's Application, created by Robolectric from the manifest, registers the dispatcher.
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleMonitorTest {
    /**
     * This is the same object the Application's dispatcher feeds, so the tests read and reset its
     * fields directly.
     */
    public ActivityLifecycleMonitor monitor = ActivityLifecycleMonitor.INSTANCE;

    /**
     * Clears anything an earlier test left in the singleton, which would otherwise add stray
     * entries or extra listeners to this test's results.
     */
    @Before
    public void emptyInstance() {
        monitor.createdActivities.clear();
        monitor.startedActivities.clear();
        monitor.resumedActivities.clear();
        monitor.activityCreatedListeners = null;
        monitor.activityDestroyedListeners = null;
        monitor.activityEventListeners = null;
    }

    @Test
    public void listenerHearsTheAppsActivityComeAndGo() {
        List<Integer> codes = new ArrayList<>();
        // The listener is registered on the shared instance, and its codes follow the 1 to 7
        // numbering in ActivityEventListener.
        ActivityLifecycleMonitor.addActivityEventListener((activity, event) -> codes.add(event));

        // setup() runs create, start and resume in that order, so events 1, 2 and 3 arrive; no
        // save-state event 6 is sent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Arrays.asList(1, 2, 3), codes);
        // The same activity sits at index 0 of all three tracked lists, each entry unwrapped with
        // get().
        assertSame(controller.get(), monitor.createdActivities.get(0).get());
        assertSame(controller.get(), monitor.startedActivities.get(0).get());
        assertSame(controller.get(), monitor.resumedActivities.get(0).get());

        // Pause, stop and destroy add 4, 5 and 7. Event 6 never appears because this chain does
        // not save instance state. The activity then leaves all three lists.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 7), codes);
        assertTrue(monitor.createdActivities.isEmpty());
        assertTrue(monitor.startedActivities.isEmpty());
        assertTrue(monitor.resumedActivities.isEmpty());
    }

    @Test
    public void firstAndLastFlags() {
        List<String> flags = new ArrayList<>();
        // The created and destroyed listener lists are built fresh here, because the @Before left
        // them null.
        monitor.activityCreatedListeners = new LinkedList<>();
        monitor.activityCreatedListeners.add((ActivityCreatedListener) (activity, bundle, first) -> flags.add("created " + first));
        monitor.activityDestroyedListeners = new LinkedList<>();
        monitor.activityDestroyedListeners.add((ActivityDestroyedListener) (activity, last) -> flags.add("destroyed " + last));

        // Two activities overlap in time. one is created alone, which gives true. two is created
        // while one is alive, which gives false. one is destroyed while two remains, which gives
        // false. two is destroyed last, which gives true.
        ActivityController<MainActivity> one = Robolectric.buildActivity(MainActivity.class).create();
        ActivityController<MainActivity> two = Robolectric.buildActivity(MainActivity.class).create();
        one.destroy();
        two.destroy();

        assertEquals(Arrays.asList("created true", "created false", "destroyed false", "destroyed true"), flags);
    }

    @Test
    public void registeringFromACallbackIsSafe() {
        List<Integer> laterCodes = new ArrayList<>();
        // During the created event (code 1), the outer listener registers a second listener, which
        // should hear only later events.
        ActivityLifecycleMonitor.addActivityEventListener((Activity activity, int event) -> {
            if (event == 1) {
                ActivityLifecycleMonitor.addActivityEventListener((a, e) -> laterCodes.add(e));
            }
        });

        Robolectric.buildActivity(MainActivity.class).setup();

        // The new listener gets 2 and 3 but not the in-flight 1, and registering during dispatch
        // does not throw.
        assertEquals(Arrays.asList(2, 3), laterCodes);
    }
}
