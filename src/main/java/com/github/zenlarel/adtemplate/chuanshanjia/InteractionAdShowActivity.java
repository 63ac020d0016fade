/*
 * Shows an interstitial ad that was prepared elsewhere and stored in static fields of
 * InteractionAdManager. When both an express ad and a full-screen video ad are present, the
 * express ad wins. It is rendered into this activity's layout, with a close text that releases the
 * manager and finishes. Otherwise the video ad is shown, and closing it releases and finishes in
 * the same way. If neither ad is present, the activity finishes at once.
 */
package com.github.zenlarel.adtemplate.chuanshanjia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.shared.template.base.ads.InteractionAdManager;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.github.zenlarel.adtemplate.R;

@SuppressLint("LongLogTag")
public class InteractionAdShowActivity extends Activity {
    private static final String TAG = "InteractionAdShowActivity";

    /**
     * Back is swallowed, so the only ways out are the close text or the video ad's own close.
     */
    @Override
    public void onBackPressed() {
        // nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTNativeExpressAd expressAd = InteractionAdManager.expressAd;
        TTFullScreenVideoAd fullScreenVideoAd = InteractionAdManager.fullScreenVideoAd;
        // With no ad to show, the activity finishes before any layout is set, and the return stops
        // the rest of the setup.
        if (expressAd == null && fullScreenVideoAd == null) {
            finish();
            return;
        }

        setTitle(null);
        // Touches outside the window will not finish the activity, so the close text is the only
        // exit for the express ad.
        setFinishOnTouchOutside(false);
        if (expressAd != null) {
            setContentView(R.layout.activity_interaction_ad_show_express);
            findViewById(R.id.text_close).setOnClickListener(v -> {
                // Release runs before finish so the manager's stored ads are dropped as the
                // activity closes.
                InteractionAdManager.release();
                finish();
            });

            final ViewGroup adContainer = findViewById(R.id.ad_container);
            // Taken before render() so both render callbacks can log how many milliseconds
            // rendering took.
            final long startTime = System.currentTimeMillis();
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.d(TAG, "onAdClicked");
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d(TAG, "onAdShow");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d(TAG, "render fail:" + (System.currentTimeMillis() - startTime) + ". " + msg + " code:" + code);
                }

                @Override
                public void onRenderSuccess(View view, float w, float h) {
                    Log.d("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                    // Clearing the container first leaves exactly one rendered ad view in it.
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                }
            });

            // A download listener is attached only when the ad reports interaction type 4.
            if (expressAd.getInteractionType() == 4) {
                expressAd.setDownloadListener(new TTAppDownloadListener() {
                    // Flips to true on the first onDownloadActive and then stays true; no other
                    // callback in this listener reads or changes it.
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
            // Rendering completes asynchronously, and the view is added to the layout only in
            // onRenderSuccess.
            expressAd.render();

        } else if (fullScreenVideoAd != null) {
            // This path sets no layout of its own; the ad SDK shows the video, and onAdClose is
            // the callback that ends this activity.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdVideoBarClick() {
                    Log.d(TAG, "onAdVideoBarClick");
                }

                @Override
                public void onAdShow() {
                    Log.d(TAG, "onAdShow");
                }

                @Override
                public void onAdClose() {
                    Log.d(TAG, "onAdClose");
                    InteractionAdManager.release();
                    finish();
                }

                @Override
                public void onVideoComplete() {
                    Log.d(TAG, "onVideoComplete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d(TAG, "onSkippedVideo");
                }
            });

            if (fullScreenVideoAd.getInteractionType() == 4) {
                fullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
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

            // The video is shown on top of this activity, which stays open until onAdClose
            // finishes it.
            fullScreenVideoAd.showFullScreenVideoAd(this);
        } else {
            finish();
        }
    }
}
