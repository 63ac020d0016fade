/*
 * Callback run when an activity is started, with a first flag.
 */
package app.shared.monitor.activity.listener;

import android.app.Activity;

public interface ActivityStartedListener {
    void onActivityStarted(Activity activity, boolean first);
}
