/*
 * Shows a splash ad and then moves on to MainActivity. onCreate puts an empty FrameLayout on
 * screen and asks SplashAdHelper to load an ad, passing a listener that holds the activity only by
 * weak reference. When the ad loads, its view goes into the container. A skip, the ad's time
 * running out, a load error or a load timeout all end in onSplashFinished, which starts
 * MainActivity and finishes this one.
 */
package com.github.zenlarel.adtemplate.chuanshanjia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.github.zenlarel.adtemplate.MainActivity;

import java.lang.ref.WeakReference;

import app.shared.template.base.AdBaseActivity;
import app.shared.template.base.ads.SplashAdHelper;
import common.util.ui.activity.ActivityStates;

public class SplashActivity extends AdBaseActivity {
    public ViewGroup adContainer;

    public SplashAdHelper adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adContainer = new FrameLayout(this);
        setContentView(adContainer);
        adHelper = new SplashAdHelper(this);
        // The listener gets a weak reference, so a load still pending after the activity is gone
        // does not keep it in memory.
        adHelper.loadSplashAd(new SplashAdListener(new WeakReference<>(this)));
    }

    /**
     * Starting MainActivity and then finishing leaves only MainActivity, so back will not return
     * to the splash.
     */
    public void onSplashFinished() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Every callback first gets the activity from the reference and does nothing if it has been
     * collected or is being destroyed, so no view or navigation work touches a dead activity.
     */
    public static class SplashAdListener implements TTAdNative.SplashAdListener {
        public WeakReference<SplashActivity> activityRef;

        public SplashAdListener(WeakReference<SplashActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onSplashAdLoad(TTSplashAd splashAd) {
            SplashActivity splashActivity = activityRef.get();
            if (splashActivity == null || ActivityStates.isDestroying(splashActivity)) {
                return;
            }

            Log.d("SplashActivity", "onSplashAdLoad");
            View view = splashAd.getSplashView();
            ViewGroup adContainer = splashActivity.adContainer;
            // The container is set in onCreate, so this check only matters if the callback arrives
            // before that.
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
            // Skip and time-over are the two ways a shown ad moves on; a click or a show only
            // logs.
            splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.d("SplashActivity", "onAdClicked");
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d("SplashActivity", "onAdShow");
                }

                @Override
                public void onAdSkip() {
                    Log.d("SplashActivity", "onAdSkip");
                    jumpToMainOnSkip(splashActivity);
                }

                @Override
                public void onAdTimeOver() {
                    Log.d("SplashActivity", "onAdTimeOver");
                    jumpToMainOnTimeOver(splashActivity);
                }

            });

            // 仅当广告交互类型为下载类型时，才设置下载回调
            if (splashAd.getInteractionType() == 4) {
                splashAd.setDownloadListener(new TTAppDownloadListener() {
                    // Set to true on the first onDownloadActive and never read in this listener.
                    private boolean mHasShowDownloadActive = false;

                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }
        }

        @Override
        public void onError(int code, String message) {
            SplashActivity splashActivity = activityRef.get();
            if (splashActivity == null || ActivityStates.isDestroying(splashActivity)) {
                return;
            }
            Log.e("SplashActivity", "onError. code=" + code + ", message=" + message);
            // A failed load goes straight on to MainActivity, so the user is never left on the
            // blank container.
            jumpToMainOnError(splashActivity);
        }

        @Override
        public void onTimeout() {
            SplashActivity splashActivity = activityRef.get();
            if (splashActivity == null || ActivityStates.isDestroying(splashActivity)) {
                return;
            }
            Log.e("SplashActivity", "onTimeout");
            // A timeout is handled like an error and moves on to MainActivity.
            jumpToMainOnTimeout(splashActivity);
        }
    }

    /**
     * The four jump methods all just call onSplashFinished; each names one reason the splash
     * ended.
     */
    public static void jumpToMainOnTimeout(SplashActivity splashActivity) {
        splashActivity.onSplashFinished();
    }

    public static void jumpToMainOnError(SplashActivity splashActivity) {
        splashActivity.onSplashFinished();
    }

    public static void jumpToMainOnSkip(SplashActivity splashActivity) {
        splashActivity.onSplashFinished();
    }

    public static void jumpToMainOnTimeOver(SplashActivity splashActivity) {
        splashActivity.onSplashFinished();
    }

}
