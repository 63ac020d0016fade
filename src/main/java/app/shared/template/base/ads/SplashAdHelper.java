/*
 * Builds a TTAdNative from the given activity and passes each splash-ad load request, with its
 * listener, straight to it.
 */
package app.shared.template.base.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;

public class SplashAdHelper {
    public TTAdNative adNative;

    public SplashAdHelper(Activity activity) {
        adNative = new TTAdNative(activity);
    }

    public void loadSplashAd(TTAdNative.SplashAdListener listener) {
        adNative.loadSplashAd(listener);
    }
}
