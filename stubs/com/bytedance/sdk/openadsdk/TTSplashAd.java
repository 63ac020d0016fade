// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * A solid placeholder with the word "Skip". Tapping it reports onAdSkip; otherwise a countdown,
 * started when the interaction listener is set, reports onAdTimeOver. Only one of them is reported,
 * once, and the countdown stops when the view leaves its window.
 */
public class TTSplashAd {
    public static final long COUNTDOWN_MS = 3000;

    public TextView view;
    public int interactionType;
    public TTAppDownloadListener downloadListener;
    public AdInteractionListener listener;
    public boolean ended;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable timeOver = () -> end(false);

    public TTSplashAd(Context context, int interactionType) {
        this.interactionType = interactionType;
        view = Placeholder.withWord(context, Color.rgb(0x15, 0x65, 0xC0), "Skip");
        view.setOnClickListener(v -> end(true));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(timeOver);
            }
        });
    }

    public void end(boolean skipped) {
        if (ended || listener == null) {
            return;
        }
        ended = true;
        handler.removeCallbacks(timeOver);
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        handler.postDelayed(timeOver, COUNTDOWN_MS);
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
