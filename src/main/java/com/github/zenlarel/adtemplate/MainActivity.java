/*
 * Plays a bundled video full screen in an endless loop, pausing it when the activity pauses and
 * starting it again at the saved position on resume.
 */
package com.github.zenlarel.adtemplate;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.VideoView;

public class MainActivity extends Activity {

    public VideoView videoView;
    public int playbackPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        videoView = new VideoView(this);
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(videoView);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Looping is set in the prepared callback because the MediaPlayer is only handed
                // out once the video is prepared.
                mediaPlayer.setLooping(true);
            }
        });

        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sample_video_portrait));
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // The position is read before pausing so onResume can seek back to it.
            playbackPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isPlaying check skips the restart when the video is already running.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
            videoView.seekTo(playbackPosition);
        }
    }
}
