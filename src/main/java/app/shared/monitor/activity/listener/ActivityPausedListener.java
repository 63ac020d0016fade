/*
 * Callback run when an activity is paused, with a last flag.
 */
package app.shared.monitor.activity.listener;

import android.app.Activity;

public interface ActivityPausedListener {
    void onActivityPaused(Activity activity, boolean last);
}
