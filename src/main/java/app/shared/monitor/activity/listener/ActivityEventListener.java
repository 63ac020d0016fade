package app.shared.monitor.activity.listener;

import android.app.Activity;

public interface ActivityEventListener {
    // event: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 save state, 7 destroyed
    void onActivityEvent(Activity activity, int event);
}
