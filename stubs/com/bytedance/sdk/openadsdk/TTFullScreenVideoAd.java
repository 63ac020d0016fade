// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Shows a full-screen solid placeholder over the activity, in a Dialog whose only way out is the
 * word "Close".
 */
public class TTFullScreenVideoAd {
    public int interactionType;
    public FullScreenVideoAdInteractionListener listener;
    public TTAppDownloadListener downloadListener;
    public Dialog dialog;

    public TTFullScreenVideoAd(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        TextView close = Placeholder.withWord(activity, Color.rgb(0x6A, 0x1B, 0x9A), "Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onAdClose();
            }
        });
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(close);
        dialog.show();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
