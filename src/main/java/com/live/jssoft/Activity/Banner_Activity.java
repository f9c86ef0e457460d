/*
 * Shows the items of one banner group in a grid with no network request. The group is picked from
 * AppConfig.bannerList by the "pos" intent extra, which is 0 when absent, and the same entry
 * supplies the toolbar title. Once the verify key check passes, loadBanners takes that group's
 * item list and hands it to setupAdapter. The endless scroll listener only hides the adapter's
 * progress row, the first time it fires.
 */
package com.live.jssoft.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.jssoft.R;
import com.live.jssoft.a.BannerAdapter;
import com.live.jssoft.config.AppConfig;
import com.live.jssoft.helper.AppHelper;
import com.live.jssoft.item.ChannelItem;
import com.live.jssoft.listener.ItemListener;

import java.util.ArrayList;

import util.recycler.scroll.endless.EndlessScrollListener;

public class Banner_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    BannerAdapter adapter;
    /**
     * adapterCreated is never set to true in this class, so setupAdapter always builds a new
     * adapter; loading makes the scroll listener act only once.
     */
    Boolean adapterCreated, loading;

    GridLayoutManager layoutManager;
    FrameLayout loadingView;
    int position;
    AppHelper appHelper;
    ArrayList<ChannelItem> banners;

    public Banner_Activity() {
        adapterCreated = loading = false;
    }


    private void loadBanners() {
        banners = AppConfig.bannerList.get(position).getItems();
        setupAdapter();
        // All items are available at once, so the loading view is hidden right after the adapter
        // is set.
        loadingView.setVisibility(View.GONE);
    }

    public void setupAdapter() {
        if (!adapterCreated) {
            adapter = new BannerAdapter(Banner_Activity.this, banners,
                    new ItemListener() {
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

        appHelper = new AppHelper(this);
        // The same index is used for the title and in loadBanners, so both come from one group.
        position = getIntent().getIntExtra("pos", 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(AppConfig.bannerList.get(position).getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        loadingView = findViewById(R.id.load_video);
        recyclerView = findViewById(R.id.tv);
        recyclerView.setHasFixedSize(true);

        // columnMode 0, 1 and 2 give 2, 3 and 4 columns; any other value falls through to the
        // default branch and gets 3.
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
                // Only the progress row spans every column; each banner takes one cell.
                if (adapter.isProgressPos(position)) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The first trigger hides the progress row, since there is no further page to
                // fetch. If that call throws, the loading view is hidden instead.
                if (!loading) {
                    loading = true;
                    try {
                        adapter.hideProgress();
                    } catch (Exception e) {
                        loadingView.setVisibility(View.INVISIBLE);
                        e.printStackTrace();
                    }
                }
            }
        });

        // On a key mismatch the error is shown and the grid stays empty.
        if (AppConfig.verifyKey.equals(AppConfig.appSettings.getVerifyKey())) {
            loadBanners();
        } else {
            appHelper.showVerifyError();
        }
        LinearLayout adView = findViewById(R.id.adView);
        appHelper.showBannerAd(adView);
    }

}
