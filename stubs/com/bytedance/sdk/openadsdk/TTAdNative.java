// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads asynchronously on the main looper and always serves a download ad (interaction type 4).
 */
public class TTAdNative {
    public Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdLoad(new TTSplashAd(context, 4)));
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd splashAd);
    }
}
