/*
 * Callback run when an activity is resumed, with a first flag.
 */
package app.shared.monitor.activity.listener;

import android.app.Activity;

public interface ActivityResumedListener {
    void onActivityResumed(Activity activity, boolean first);
}
