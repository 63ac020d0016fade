/*
 * Drives InteractionAdShowActivity against the stub ad SDK, passing ads to it through
 * InteractionAdManager's static fields. The @Before releases both fields so no ad from an earlier
 * test leaks in. The cases are: an express ad placed in the container and closed by a text view; a
 * full-screen ad shown in a dialog; no ad at all; and both ads set at once, where only the express
 * ad is used and the full-screen one is neither shown nor released.
 */
package com.github.zenlarel.adtemplate.chuanshanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.github.zenlarel.adtemplate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.shared.template.base.ads.InteractionAdManager;

@RunWith(RobolectricTestRunner.class)
public class InteractionAdShowActivityTest {

    @Before
    public void emptyManager() {
        InteractionAdManager.release();
    }

    /**
     * setup() runs the whole create, start and resume sequence, so the ad is already shown, or the
     * activity already finishing, when this returns.
     */
    public static InteractionAdShowActivity start() {
        return Robolectric.buildActivity(InteractionAdShowActivity.class).setup().get();
    }

    @Test
    public void expressAdShowsInContainerAndCloseReleases() {
        InteractionAdManager.expressAd = new TTNativeExpressAd(RuntimeEnvironment.getApplication(), 4);
        InteractionAdShowActivity activity = start();

        ViewGroup container = activity.findViewById(R.id.ad_container);
        // The stub's render reports a single view, so the container holds exactly one child.
        assertEquals(1, container.getChildCount());
        // Back does nothing here: the activity is still not finishing afterwards, which leaves the
        // close view as the way out.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Clicking close must both clear expressAd and finish the activity.
        activity.findViewById(R.id.text_close).performClick();
        assertNull(InteractionAdManager.expressAd);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullScreenAdCloseReleases() {
        InteractionAdManager.fullScreenVideoAd = new TTFullScreenVideoAd(4);
        InteractionAdShowActivity activity = start();

        // The stub shows the ad in a non-cancelable Dialog. The first child of the dialog's
        // content view is the Close placeholder, and clicking it fires onAdClose.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();

        assertNull(InteractionAdManager.fullScreenVideoAd);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noAdFinishesAtOnce() {
        // With both fields null, the activity finishes during setup and shows nothing.
        assertTrue(start().isFinishing());
    }

    @Test
    public void expressAdWinsOverFullScreenAd() {
        InteractionAdManager.expressAd = new TTNativeExpressAd(RuntimeEnvironment.getApplication(), 4);
        TTFullScreenVideoAd fullScreen = new TTFullScreenVideoAd(4);
        InteractionAdManager.fullScreenVideoAd = fullScreen;
        InteractionAdShowActivity activity = start();

        // One container child, no dialog ever shown, and the same full-screen object still stored
        // together prove that the express ad took precedence.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertSame(fullScreen, InteractionAdManager.fullScreenVideoAd);
    }
}
