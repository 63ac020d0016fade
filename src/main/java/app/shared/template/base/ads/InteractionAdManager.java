package app.shared.template.base.ads;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Hands a loaded interaction ad to InteractionAdShowActivity. Set one field, then start the
 * activity; it shows the express ad when both are set.
 */
public class InteractionAdManager {
    public static TTNativeExpressAd expressAd;
    public static TTFullScreenVideoAd fullScreenVideoAd;

    public static void release() {
        expressAd = null;
        fullScreenVideoAd = null;
    }
}
