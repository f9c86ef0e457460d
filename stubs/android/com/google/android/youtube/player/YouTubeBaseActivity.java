package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API (not served by any registry): the activity base a
 * YouTubePlayerView lives in.
 */
public class YouTubeBaseActivity extends Activity {
}
