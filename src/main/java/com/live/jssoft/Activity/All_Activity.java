/*
 * Lists every channel in a grid that loads more pages as the user scrolls. loadVideos sends an
 * "all" request for the current page through VideoLoader. Its callback appends the items to
 * videos, adds null ad slots when native ads are on, advances the page and calls setupAdapter,
 * which creates the adapter once and refreshes it after that. An empty page sets endReached and
 * stops paging, and a tap is passed to AppHelper, whose listener opens a player.
 */
package com.live.jssoft.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.live.jssoft.R;
import com.live.jssoft.YoutubeActivity;
import com.live.jssoft.adapter.ChannelAdapter;
import com.live.jssoft.config.AppConfig;
import com.live.jssoft.helper.AppHelper;
import com.live.jssoft.item.ChannelItem;
import com.live.jssoft.listener.PositionClickListener;
import com.live.jssoft.listener.VideoLoadListener;
import com.live.jssoft.loader.VideoLoader;

import java.util.ArrayList;

import util.recycler.scroll.endless.EndlessScrollListener;

public class All_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    ChannelAdapter adapter;
    /**
     * adapterCreated decides whether setupAdapter builds the adapter or only refreshes it;
     * endReached stops further page requests once the server returns an empty page.
     */
    Boolean adapterCreated, endReached;
    FloatingActionButton floatingButton;
    AppHelper appHelper;
    ArrayList<ChannelItem> videos;
    ArrayList<ChannelItem> loadedVideos;

    GridLayoutManager layoutManager;
    VideoLoader videoLoader;
    FrameLayout loadingView;

    int page = 1;
    /**
     * Number of items between null ad slots, taken from the native ad interval or else the
     * alternative one; it stays 0 unless one of those modes is on, and it is only used in that
     * case.
     */
    private int spacing = 0;

    public All_Activity() {
        adapterCreated = endReached = false;
    }


    private void loadVideos() {
        videoLoader = new VideoLoader(new VideoLoadListener() {

            @Override
            public void onEnd(String success, String status, String msg, ArrayList<ChannelItem> videos) {
                if (success.equals("1")) {
                    if (!status.equals("-1")) {
                        // An empty page marks the end. hideProgress is wrapped because adapter is
                        // still null if the very first page comes back empty.
                        if (videos.size() == 0) {
                            endReached = true;
                            try {
                                adapter.hideProgress();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            loadedVideos.addAll(videos);
                            for (int i = 0; i < videos.size(); i++) {
                                All_Activity.this.videos.add(videos.get(i));
                                // insert a null placeholder after every `spacing` items
                                if ((AppConfig.isNativeAd) || (AppConfig.isAltNativeAd)) {
                                    // distance counts the real items since the latest null slot.
                                    // With spacing 3, a first batch of seven items becomes A B C
                                    // null D E F null G. No slot follows the last item of a batch,
                                    // and the count carries on into the next batch.
                                    int place = All_Activity.this.videos.lastIndexOf(null);
                                    int distance = (All_Activity.this.videos.size() - (place + 1)) % spacing;
                                    if ((distance == 0) && (!((videos.size() - 1) == i))) {
                                        All_Activity.this.videos.add(null);
                                    }
                                }
                            }
                            page += 1;
                            loadingView.setVisibility(View.INVISIBLE);
                            setupAdapter();
                        }
                    } else {
                        appHelper.showErrorDialog(getString(R.string.error_unauth_access), msg);
                    }
                }
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                // Here videos is the field, so the full-screen loading view appears only before
                // anything has been shown; later pages rely on the adapter's progress row.
                if (videos.size() == 0) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        }, appHelper.buildRequest("all", page, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null));
        videoLoader.execute();
    }

    public void setupAdapter() {
        // The adapter is created once around the videos list. Later calls only notify it, because
        // new items are appended to that same list.
        if (!adapterCreated) {
            adapter = new ChannelAdapter(All_Activity.this, videos,
                    new ChannelAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ChannelItem item, int position) {

                            // The click only passes the position to AppHelper.showInterstitialAd;
                            // the code that opens a screen is in the PositionClickListener built
                            // in onCreate.
                            appHelper.showInterstitialAd(position, "");

                        }
                    });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AppConfig.isDarkMode){
            setTheme(R.style.AppTheme2);
        }else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        if (AppConfig.isNativeAd){
            spacing = AppConfig.nativeAdInterval;
        }else if (AppConfig.isAltNativeAd){
            spacing = AppConfig.altNativeAdInterval;
        }

        appHelper = new AppHelper(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("All TV");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /* Videos Start */

        videos = new ArrayList<>();
        loadedVideos = new ArrayList<>();

        loadingView = findViewById(R.id.load_video);
        floatingButton = findViewById(R.id.fab);
        recyclerView = findViewById(R.id.tv);

        switch (AppConfig.columnMode) {
            case 0:
                layoutManager = new GridLayoutManager(this, 2);
                break;
            default:
            case 1:
                layoutManager = new GridLayoutManager(this, 3);
                break;
            case 2:
                layoutManager = new GridLayoutManager(this, 4);
                break;
        }

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Normal items take one column. Positions with a view type of 1000 or more, and
                // the progress row, stretch across the full span count.
                if ((adapter.getItemViewType(position) < 1000) && (!adapter.isProgressPos(position))) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!endReached) {
                    // Posted with no delay, so the load runs after the current scroll callback
                    // returns. adapterCreated is set first so the coming setupAdapter call
                    // refreshes the adapter instead of replacing it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapterCreated = true;
                            loadVideos();
                        }
                    }, 0);
                } else {
                    adapter.hideProgress();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (layoutManager.findFirstVisibleItemPosition() > 6) {
                    floatingButton.show();
                } else {
                    floatingButton.hide();
                }
            }
        });

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        // Nothing loads unless the stored verify key matches the one in the app settings.
        if (AppConfig.verifyKey.equals(AppConfig.appSettings.getVerifyKey())) {
            loadVideos();
        }
        // appHelper is reassigned to an instance that holds this click callback. The adapter's
        // click handler reads the field when tapped, so it reaches this instance.
        appHelper = new AppHelper(this, new PositionClickListener() {
            @Override
            public void onClick(int position, String message) {
                Intent i = null;
                // The item type picks the screen: "youtube", "Online" and "Webview" each open
                // their own activity, and any other type does nothing.
                if (videos.get(position).getType().equals("youtube")){
                    i = new Intent(All_Activity.this, YoutubeActivity.class);
                }else if (videos.get(position).getType().equals("Online")){
                    i = new Intent(All_Activity.this, Web_video_Activity.class);
                }else if (videos.get(position).getType().equals("Webview")){
                    i = new Intent(All_Activity.this, Webview_Activity.class);
                }else {
                    return;
                }
                i.putExtra("pos", position);
                // The whole list, null slots included, is copied into the shared
                // AppConfig.liveItems, so the index passed as "pos" points at the same item in the
                // opened screen.
                AppConfig.liveItems.clear();
                AppConfig.liveItems.addAll(videos);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        LinearLayout adView = findViewById(R.id.adView);
        appHelper.showBannerAd(adView);
    }
    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }
}
