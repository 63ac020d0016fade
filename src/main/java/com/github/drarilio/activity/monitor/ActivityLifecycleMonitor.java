/*
 * Tracks which activities are currently created, started and resumed, and forwards each lifecycle
 * callback to registered listeners. ActivityLifecycleDispatcher receives the platform callbacks
 * for the monitor it is given. Each callback first updates the matching activity list under
 * ACTIVITY_LIST_LOCK and reads the list size. It then calls the typed listeners, with a
 * first-or-last flag derived from that size, and after them every generic event listener with an
 * int event code. Event listeners are registered on INSTANCE through addActivityEventListener,
 * which replaces the list under LISTENER_LOCK instead of editing it.
 */
package com.github.drarilio.activity.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.shared.monitor.activity.listener.ActivityCreatedListener;
import app.shared.monitor.activity.listener.ActivityDestroyedListener;
import app.shared.monitor.activity.listener.ActivityEventListener;
import app.shared.monitor.activity.listener.ActivityPausedListener;
import app.shared.monitor.activity.listener.ActivityResumedListener;
import app.shared.monitor.activity.listener.ActivitySaveInstanceStateListener;
import app.shared.monitor.activity.listener.ActivityStartedListener;
import app.shared.monitor.activity.listener.ActivityStoppedListener;

/**
 * All state is held in public fields, and the two locks are static, so every monitor and every
 * dispatcher shares the same two locks.
 */
public class ActivityLifecycleMonitor {
    /**
     * Guards the eight listener list fields. Registration holds it while swapping a list, and
     * dispatch holds it for the whole loop, so listener calls never overlap one another.
     */
    public static final Object LISTENER_LOCK = new Object();
    /**
     * Guards createdActivities, startedActivities and resumedActivities. It is released before
     * listeners run, so a listener never runs while holding it.
     */
    public static final Object ACTIVITY_LIST_LOCK = new Object();

    /**
     * The single shared monitor that addActivityEventListener writes to; a dispatcher reads only
     * the monitor passed to its constructor.
     */
    public static final ActivityLifecycleMonitor INSTANCE = new ActivityLifecycleMonitor();

    /**
     * Each listener list may be null until something assigns it; every dispatch checks for null
     * and empty before iterating.
     */
    public LinkedList<ActivityCreatedListener> activityCreatedListeners;
    public LinkedList<ActivityStartedListener> activityStartedListeners;
    public LinkedList<ActivityResumedListener> activityResumedListeners;
    public LinkedList<ActivityPausedListener> activityPausedListeners;
    public LinkedList<ActivityStoppedListener> activityStoppedListeners;
    public LinkedList<ActivityDestroyedListener> activityDestroyedListeners;
    public LinkedList<ActivitySaveInstanceStateListener> saveInstanceStateListeners;
    /**
     * Generic listeners hear every event with a code: 1 created, 2 started, 3 resumed, 4 paused, 5
     * stopped, 6 save state, 7 destroyed.
     */
    public LinkedList<ActivityEventListener> activityEventListeners;

    /**
     * Weak references keep these lists from holding activities in memory. A cleared reference
     * stays in the list until the next removal pass over that list drops it, so it still counts
     * toward the size.
     */
    public List<WeakReference<Activity>> createdActivities = new LinkedList<>();
    public List<WeakReference<Activity>> startedActivities = new LinkedList<>();
    public List<WeakReference<Activity>> resumedActivities = new LinkedList<>();

    /**
     * Bridges the platform callbacks to the monitor. The create, start and resume callbacks add to
     * a list; destroy, stop and pause remove from the same list.
     */
    public static class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
        public ActivityLifecycleMonitor monitor;

        public ActivityLifecycleDispatcher(ActivityLifecycleMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            int size;
            synchronized (ACTIVITY_LIST_LOCK) {
                // The newest activity goes to the front. The size read after the insert decides
                // the first-activity flag: with an empty list, the first create gives size 1 and
                // so true, and a second create gives size 2 and so false.
                monitor.createdActivities.add(0, new WeakReference<Activity>(activity));
                size = monitor.createdActivities.size();
            }

            // Listeners run while LISTENER_LOCK is held. The lock is reentrant, so a listener may
            // register another listener from inside its callback: registration swaps in a new
            // list, this loop keeps iterating the old one, and the new listener hears the next
            // callback.
            synchronized (LISTENER_LOCK) {
                if (monitor.activityCreatedListeners != null && !monitor.activityCreatedListeners.isEmpty()) {
                    for (ActivityCreatedListener activityCreatedListener : monitor.activityCreatedListeners) {
                        activityCreatedListener.onActivityCreated(activity, bundle, size == 1);
                    }
                }

                if (monitor.activityEventListeners != null && !monitor.activityEventListeners.isEmpty()) {
                    for (ActivityEventListener activityEventListener : monitor.activityEventListeners) {
                        activityEventListener.onActivityEvent(activity, 1);
                    }
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            int size;
            synchronized (ACTIVITY_LIST_LOCK) {
                // One pass removes every entry for this activity and every cleared reference, so
                // the size afterwards counts only live activities other than this one.
                Iterator<WeakReference<Activity>> iterator = monitor.createdActivities.iterator();
                while (iterator.hasNext()) {
                    WeakReference<Activity> weakReference = iterator.next();
                    Activity activityFromReference = weakReference.get();
                    if (activityFromReference == null || activityFromReference == activity) {
                        iterator.remove();
                    }
                }
                size = monitor.createdActivities.size();
            }

            synchronized (LISTENER_LOCK) {
                if (monitor.activityDestroyedListeners != null && !monitor.activityDestroyedListeners.isEmpty()) {
                    for (ActivityDestroyedListener activityDestroyedListener : monitor.activityDestroyedListeners) {
                        // size <= 0 marks the last activity. For example, if A and B are created
                        // and A is destroyed, size is 1 and the flag is false; destroying B then
                        // gives 0 and true.
                        activityDestroyedListener.onActivityDestroyed(activity, size <= 0);
                    }
                }

                if (monitor.activityEventListeners != null && !monitor.activityEventListeners.isEmpty()) {
                    for (ActivityEventListener activityEventListener : monitor.activityEventListeners) {
                        activityEventListener.onActivityEvent(activity, 7);
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            int size;
            synchronized (ACTIVITY_LIST_LOCK) {
                // Resume adds an entry without checking for duplicates, but this loop does not
                // stop at the first match, so it removes every entry for the activity.
                Iterator<WeakReference<Activity>> iterator = monitor.resumedActivities.iterator();
                while (iterator.hasNext()) {
                    WeakReference<Activity> weakReference = iterator.next();
                    Activity activityFromReference = weakReference.get();
                    if (activityFromReference == null || activityFromReference == activity) {
                        iterator.remove();
                    }
                }
                size = monitor.resumedActivities.size();
            }

            synchronized (LISTENER_LOCK) {
                if (monitor.activityPausedListeners != null && !monitor.activityPausedListeners.isEmpty()) {
                    for (ActivityPausedListener activityPausedListener : monitor.activityPausedListeners) {
                        activityPausedListener.onActivityPaused(activity, size <= 0);
                    }
                }

                if (monitor.activityEventListeners != null && !monitor.activityEventListeners.isEmpty()) {
                    for (ActivityEventListener activityEventListener : monitor.activityEventListeners) {
                        activityEventListener.onActivityEvent(activity, 4);
                    }
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            int size;
            synchronized (ACTIVITY_LIST_LOCK) {
                // A resume adds a new front entry, and the resumed listeners get true only when
                // the list held nothing before the add.
                monitor.resumedActivities.add(0, new WeakReference<Activity>(activity));
                size = monitor.resumedActivities.size();
            }

            synchronized (LISTENER_LOCK) {
                if (monitor.activityResumedListeners != null && !monitor.activityResumedListeners.isEmpty()) {
                    for (ActivityResumedListener activityResumedListener : monitor.activityResumedListeners) {
                        activityResumedListener.onActivityResumed(activity, size == 1);
                    }
                }

                if (monitor.activityEventListeners != null && !monitor.activityEventListeners.isEmpty()) {
                    for (ActivityEventListener activityEventListener : monitor.activityEventListeners) {
                        activityEventListener.onActivityEvent(activity, 3);
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            // Saving state changes no activity list, so this callback goes straight to the
            // listeners.
            synchronized (LISTENER_LOCK) {
                if (monitor.saveInstanceStateListeners != null && !monitor.saveInstanceStateListeners.isEmpty()) {
                    for (ActivitySaveInstanceStateListener saveInstanceStateListener : monitor.saveInstanceStateListeners) {
                        saveInstanceStateListener.onActivitySaveInstanceState(activity, bundle);
                    }
                }

                if (monitor.activityEventListeners != null && !monitor.activityEventListeners.isEmpty()) {
                    for (ActivityEventListener activityEventListener : monitor.activityEventListeners) {
                        activityEventListener.onActivityEvent(activity, 6);
                    }
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            int size;
            synchronized (ACTIVITY_LIST_LOCK) {
                monitor.startedActivities.add(0, new WeakReference<Activity>(activity));
                size = monitor.startedActivities.size();
            }

            synchronized (LISTENER_LOCK) {
                if (monitor.activityStartedListeners != null && !monitor.activityStartedListeners.isEmpty()) {
                    for (ActivityStartedListener activityStartedListener : monitor.activityStartedListeners) {
                        activityStartedListener.onActivityStarted(activity, size == 1);
                    }
                }

                if (monitor.activityEventListeners != null && !monitor.activityEventListeners.isEmpty()) {
                    for (ActivityEventListener activityEventListener : monitor.activityEventListeners) {
                        activityEventListener.onActivityEvent(activity, 2);
                    }
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            int size;
            synchronized (ACTIVITY_LIST_LOCK) {
                // The same removal pass as in onActivityDestroyed, applied to the started list;
                // the flag below is true once no started activity remains.
                Iterator<WeakReference<Activity>> iterator = monitor.startedActivities.iterator();
                while (iterator.hasNext()) {
                    WeakReference<Activity> weakReference = iterator.next();
                    Activity activityFromReference = weakReference.get();
                    if (activityFromReference == null || activityFromReference == activity) {
                        iterator.remove();
                    }
                }
                size = monitor.startedActivities.size();
            }

            synchronized (LISTENER_LOCK) {
                if (monitor.activityStoppedListeners != null && !monitor.activityStoppedListeners.isEmpty()) {
                    for (ActivityStoppedListener activityStoppedListener : monitor.activityStoppedListeners) {
                        activityStoppedListener.onActivityStopped(activity, size <= 0);
                    }
                }

                if (monitor.activityEventListeners != null && !monitor.activityEventListeners.isEmpty()) {
                    for (ActivityEventListener activityEventListener : monitor.activityEventListeners) {
                        activityEventListener.onActivityEvent(activity, 5);
                    }
                }
            }
        }
    }

    /**
     * Adds a listener that hears every lifecycle event from then on. The same listener added twice
     * is stored twice and called twice per event.
     */
    public static void addActivityEventListener(ActivityEventListener listener) {
        synchronized (LISTENER_LOCK) {
            if (INSTANCE.activityEventListeners != null) {
                // Copy on write, so a dispatch under way keeps iterating the list it started with.
                INSTANCE.activityEventListeners = new LinkedList<>(INSTANCE.activityEventListeners);
                INSTANCE.activityEventListeners.add(listener);
            } else {
                // The first registration creates the list, because the field starts out null.
                INSTANCE.activityEventListeners = new LinkedList<>();
                INSTANCE.activityEventListeners.add(listener);
            }
        }
    }

    public static class CreatedAutoUnregisterObserver {}

    public static class StartedAutoUnregisterObserver {}

    public static class ResumedAutoUnregisterObserver {}

    public static class PausedAutoUnregisterObserver {}

    public static class StoppedAutoUnregisterObserver {}

    public static class DestroyedAutoUnregisterObserver {}

    public static class SaveInstanceStateAutoUnregisterObserver {}

    public static class LifecycleChangedAutoUnregisterObserver {}
}
