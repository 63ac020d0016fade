/*
 * True once an activity is finishing or already destroyed; either state counts.
 */
package common.util.ui.activity;

import android.app.Activity;

public class ActivityStates {
    public static boolean isDestroying(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
