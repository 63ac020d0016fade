/*
 * Callback run when an activity is stopped, with a last flag.
 */
package app.shared.monitor.activity.listener;

import android.app.Activity;

public interface ActivityStoppedListener {
    void onActivityStopped(Activity activity, boolean last);
}
