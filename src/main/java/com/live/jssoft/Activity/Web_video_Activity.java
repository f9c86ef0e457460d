/*
 * Opens one channel's stream full screen in a VideoView built in code, with the platform's
 * standard playback controls, and starts playing as soon as the screen is created.
 */
package com.live.jssoft.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.live.jssoft.R;
import com.live.jssoft.config.AppConfig;

/**
 * Plays the stream of AppConfig.liveItems.get(pos).
 */
public class Web_video_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window is built with it.
        if (AppConfig.isDarkMode){
            setTheme(R.style.AppTheme4);
        }else {
            setTheme(R.style.AppTheme3);
        }
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        // A missing "pos" extra reads as 0, the first channel of AppConfig.liveItems.
        videoView.setVideoURI(Uri.parse(AppConfig.liveItems.get(getIntent().getIntExtra("pos", 0)).getUrl()));
        videoView.start();
    }
}
