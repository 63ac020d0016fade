/*
 * On app start, registers a dispatcher bound to the shared ActivityLifecycleMonitor, so the system
 * reports each later activity lifecycle change to it.
 */
package com.github.zenlarel.adtemplate;

import android.app.Application;

import com.github.drarilio.activity.monitor.ActivityLifecycleMonitor;

public class AdTemplateApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleMonitor.ActivityLifecycleDispatcher(ActivityLifecycleMonitor.INSTANCE));
    }
}
