/*
 * Builds the home screen. It requests the "home" content on a background thread. The reply fills
 * AppConfig.appSettings and the three lists on the main thread. showHome then either binds the
 * lists to the banner pager, the horizontal row and the grid, or shows the verify error. The
 * toolbar buttons open the other screens at any time, independent of the load.
 */
package com.live.jssoft;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.jssoft.Activity.AboutActivity;
import com.live.jssoft.Activity.All_Activity;
import com.live.jssoft.Activity.CategoryActivity;
import com.live.jssoft.a.BannerPagerAdapter;
import com.live.jssoft.a.VideoAdapter2;
import com.live.jssoft.a.VideoListAdapter;
import com.live.jssoft.config.AppConfig;
import com.live.jssoft.helper.AppHelper;
import com.live.jssoft.item.BannerItem;
import com.live.jssoft.item.ChannelItem;
import com.live.jssoft.item.SettingsItem;
import com.live.jssoft.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The launcher: loads the server's settings and the home content, then shows the banners, the
 * newest channels in a row and the most viewed in a grid, with buttons to the other screens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Created in onCreate and used both for building the request and for the verify error dialog.
     */
    AppHelper appHelper;
    /**
     * Filled in place by the reply, unlike the two channel lists, which are replaced whole.
     */
    ArrayList<BannerItem> banners = new ArrayList<>();
    ArrayList<ChannelItem> latest = new ArrayList<>();
    ArrayList<ChannelItem> popular = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is picked before super.onCreate and setContentView so the inflated layout uses
        // it.
        if (AppConfig.isDarkMode){
            setTheme(R.style.AppTheme2);
        }else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        appHelper = new AppHelper(this);

        findViewById(R.id.all).setOnClickListener(opens(All_Activity.class));
        findViewById(R.id.category).setOnClickListener(opens(CategoryActivity.class));
        findViewById(R.id.about).setOnClickListener(opens(AboutActivity.class));

        // onPostExecute runs on the main thread, so the parsing and showHome may touch views and
        // the fields directly.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // The home call carries page 1 and a run of empty values ending in null, built
                // into a JSON body by buildRequest.
                return ApiClient.post(AppConfig.APP_API_URL, appHelper.buildRequest("home", 1, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null));
            }

            @Override
            protected void onPostExecute(String reply) {
                try {
                    JSONObject json = new JSONObject(reply);
                    // Settings are read first; if the reply has no "settings" object, the lists
                    // are left as they were and appSettings keeps its earlier value.
                    AppConfig.appSettings = new SettingsItem(json.getJSONObject("settings").getString("verify_key"));
                    latest = ChannelItem.listOf(json.getJSONArray("latest"));
                    popular = ChannelItem.listOf(json.getJSONArray("popular"));
                    // A missing "banners" array throws here, after the channel lists are already
                    // set.
                    JSONArray list = json.getJSONArray("banners");
                    for (int i = 0; i < list.length(); i++) {
                        banners.add(new BannerItem(list.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called outside the try, so the key check and the views run even when the reply
                // could not be parsed.
                showHome();
            }
        }.execute();
    }

    /**
     * Shows the loaded content when the configured key matches the server's key.
     */
    void showHome() {
        // Content is bound only when the key in AppConfig equals the one the server sent in its
        // settings.
        if (AppConfig.verifyKey.equals(AppConfig.appSettings.getVerifyKey())) {
            ViewPager pager = findViewById(R.id.banner);
            pager.setAdapter(new BannerPagerAdapter(this, banners));

            RecyclerView latestView = findViewById(R.id.latest);
            latestView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            latestView.setAdapter(new VideoListAdapter(latest, this));

            RecyclerView popularView = findViewById(R.id.popular);
            // Span count is 2 plus gridColumns, so gridColumns 0 gives 2 columns and 2 gives 4.
            popularView.setLayoutManager(new GridLayoutManager(this, 2 + AppConfig.gridColumns));
            popularView.setAdapter(new VideoAdapter2(this, popular));
        } else {
            appHelper.showVerifyError();
        }
    }

    /**
     * Each button gets its own listener that starts the given screen from this activity.
     */
    private View.OnClickListener opens(final Class<?> screen) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        };
    }
}
