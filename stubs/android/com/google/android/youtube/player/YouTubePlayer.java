package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API: the player that YouTubePlayerView hands out.
 */
public interface YouTubePlayer {

    /**
     * The real interface declares many more methods, such as cueVideo and pause. This one declares
     * only two.
     */
    void loadVideo(String videoId);

    void play();

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
