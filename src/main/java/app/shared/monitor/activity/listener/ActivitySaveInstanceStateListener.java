/*
 * Callback handed an activity and the Bundle it is saving state into.
 */
package app.shared.monitor.activity.listener;

import android.app.Activity;
import android.os.Bundle;

public interface ActivitySaveInstanceStateListener {
    void onActivitySaveInstanceState(Activity activity, Bundle outState);
}
