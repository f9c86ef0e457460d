/*
 * Plays one channel entry in a full-screen YouTube player and lets the user bookmark it. The entry
 * is AppConfig.liveItems at the "pos" intent extra, which the list screen fills before launch.
 * onCreate starts the player, and its success callback loads the entry's URL value. It also shows
 * the title and formatted view count, posts a "tv" request with the entry id on a background
 * thread, records the entry in recent history and sets the bookmark icon from its saved favourite
 * state.
 */
package com.live.jssoft;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.live.jssoft.config.AppConfig;
import com.live.jssoft.db.DBHelper;
import com.live.jssoft.helper.AppHelper;
import com.live.jssoft.network.ApiClient;

public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private ImageView imageView_fav_home;
    private DBHelper favoritesHelper;
    int pos;
    AppHelper appHelper;
    TextView textView_liveView, textView_liveTitle;

    YouTubePlayerView youTubeView;

    private void applyTheme(int themeId){
        setTheme(themeId);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

        Log.d("Youtube", "Done");
        // The entry's URL value is passed to loadVideo, which takes a YouTube video id.
        youTubePlayer.loadVideo(AppConfig.liveItems.get(pos).getUrl());
        youTubePlayer.play();
    }
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Failure is only logged; nothing is shown to the user.
        Log.d("Youtube", "Failed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AppConfig.isDarkMode){
            applyTheme(R.style.AppTheme4);
        }else {
            applyTheme(R.style.AppTheme3);
        }
        // Window features must be requested before setContentView, so this runs ahead of it.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hide status bar
        super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);


        favoritesHelper = new DBHelper(this);
        appHelper = new AppHelper(YoutubeActivity.this);
        // pos is 0 when the extra is missing.
        pos = getIntent().getIntExtra("pos", 0);

        youTubeView = findViewById(R.id.youtubePlay);

        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", YoutubeActivity.this);

        LinearLayout adView = findViewById(R.id.adView);
        appHelper.showBannerAd(adView);

        textView_liveTitle = findViewById(R.id.titel);
        textView_liveView = findViewById(R.id.view);

        imageView_fav_home = findViewById(R.id.imageView_fav_home);

        imageView_fav_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg;
                // When toggleFavourite returns true, the icon becomes ic_bookmark with the add
                // message; false gives ic_bookmark2 with the remove message.
                if (favoritesHelper.toggleFavourite(AppConfig.liveItems.get(pos))) {
                    imageView_fav_home.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmark));
                    msg = getString(R.string.add_to_fav);
                } else {
                    imageView_fav_home.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmark2));
                    msg = getString(R.string.remove_from_fav);
                }
                Toast.makeText(YoutubeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

        // The reply is discarded; the request is made in doInBackground, off the main thread.
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                ApiClient.post(AppConfig.APP_API_URL, appHelper.buildRequest("tv", 0, "", AppConfig.liveItems.get(pos).getId(), "", "", "", "", "", "", "", "", "", "", "", "", "", null));
                return null;
            }
        }.execute();

        textView_liveTitle.setText(AppConfig.liveItems.get(pos).getTitle());
        // The view count string is parsed as a double before formatting, so a non-numeric value
        // throws NumberFormatException here.
        textView_liveView.setText(appHelper.formatNumber(Double.parseDouble(AppConfig.liveItems.get(pos).getViews())) + " views");

        // The favourite state is read before addToRecent, and the icon is set from that value.
        Boolean fav = favoritesHelper.isFavourite(AppConfig.liveItems.get(pos).getId());
        favoritesHelper.addToRecent(AppConfig.liveItems.get(pos));
        if (fav){
            imageView_fav_home.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmark));
        }else {
            imageView_fav_home.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmark2));
        }
    }

}
