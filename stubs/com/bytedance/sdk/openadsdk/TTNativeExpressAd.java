// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * render() makes a solid placeholder view and reports it to the listener set before.
 */
public class TTNativeExpressAd {
    public static final int WIDTH = 300;
    public static final int HEIGHT = 250;

    public Context context;
    public int interactionType;
    public ExpressAdInteractionListener listener;
    public TTAppDownloadListener downloadListener;

    public TTNativeExpressAd(Context context, int interactionType) {
        this.context = context;
        this.interactionType = interactionType;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Reports success synchronously, before render() returns, with a fixed orange 300 by 250 dp
     * view, whereas the real SDK renders the ad's content and calls back asynchronously.
     */
    public void render() {
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(0xEF, 0x6C, 0x00));
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (WIDTH * density), (int) (HEIGHT * density)));
        if (listener != null) {
            listener.onRenderSuccess(view, WIDTH, HEIGHT);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
