/*
 * Callback run when an activity is destroyed, with a last flag.
 */
package app.shared.monitor.activity.listener;

import android.app.Activity;

public interface ActivityDestroyedListener {
    void onActivityDestroyed(Activity activity, boolean last);
}
