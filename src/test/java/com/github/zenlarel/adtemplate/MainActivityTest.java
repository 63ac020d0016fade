/*
 * Checks through Robolectric's VideoView shadow that MainActivity plays its bundled portrait clip
 * from an android.resource URI and loops it once prepared. It also checks that, after a pause and
 * resume, playback returns to the position saved at pause, even if the player was moved in
 * between.
 */
package com.github.zenlarel.adtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void playsTheSampleClipLoopingAndResumesWherePaused() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowVideoView video = shadowOf(activity.videoView);

        assertEquals("android.resource://com.github.zenlarel.adtemplate/" + R.raw.sample_video_portrait, video.getVideoURIString());
        MediaPlayer player = new MediaPlayer();
        // The shadow never prepares on its own, so the test fires the stored OnPreparedListener
        // with a fresh MediaPlayer, then checks that looping was switched on.
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());

        activity.videoView.seekTo(1500);
        controller.pause();
        // Pausing stores the current position, 1500 ms here, in playbackPosition.
        assertEquals(1500, activity.playbackPosition);
        // The player may come back at another position; resume seeks to the stored one.
        activity.videoView.seekTo(0);
        controller.resume();
        assertEquals(1500, activity.videoView.getCurrentPosition());
        assertTrue(activity.videoView.isPlaying());
    }
}
