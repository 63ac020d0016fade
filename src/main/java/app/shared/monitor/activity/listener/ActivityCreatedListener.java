/*
 * Callback run when an activity is created, with its saved state and a first flag.
 */
package app.shared.monitor.activity.listener;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityCreatedListener {
    void onActivityCreated(Activity activity, Bundle savedInstanceState, boolean first);
}
