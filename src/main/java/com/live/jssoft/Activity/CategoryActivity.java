/*
 * Pages through the category list in a fixed two-column grid. loadCategories sends a "cat_list"
 * request for the current page through CategoryLoader. On a non-empty reply the items are appended
 * to categories, the page counter advances, and setupAdapter creates the adapter once or refreshes
 * it after that. Scrolling near the end asks for the next page until an empty reply sets
 * endReached; after that the progress row is hidden.
 */
package com.live.jssoft.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.jssoft.R;
import com.live.jssoft.a.CategoryAdapter;
import com.live.jssoft.config.AppConfig;
import com.live.jssoft.helper.AppHelper;
import com.live.jssoft.item.CategoryItem;
import com.live.jssoft.listener.CategoryLoadCallback;
import com.live.jssoft.listener.ItemListener;
import com.live.jssoft.loader.CategoryLoader;

import java.util.ArrayList;

import util.recycler.scroll.endless.EndlessScrollListener;

public class CategoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    CategoryAdapter adapter;

    /**
     * adapterCreated switches setupAdapter from building to refreshing; endReached stops further
     * requests after an empty page.
     */
    Boolean adapterCreated, endReached;

    GridLayoutManager layoutManager;
    CategoryLoader categoryLoader;
    FrameLayout loadingView;
    Toolbar toolbar;
    AppHelper appHelper;
    /**
     * Next page to request, starting at 1.
     */
    int page = 1;
    ArrayList<CategoryItem> categories;

    public CategoryActivity() {
        adapterCreated = endReached = false;
    }



    private void loadCategories(){

        categoryLoader = new CategoryLoader(new CategoryLoadCallback() {
            @Override
            public void onEnd(String success, ArrayList<CategoryItem> items){
                if (items.size()==0){
                    endReached = true;
                    // On an empty first page adapter is still null, so the call throws and the
                    // catch hides the loading view instead.
                    try {
                        adapter.hideProgress();
                    }catch (Exception e){
                        loadingView.setVisibility(View.INVISIBLE);
                        e.printStackTrace();
                    }
                }else {
                    // The page advances only on a non-empty reply, so the next request asks for
                    // the following page.
                    page++;
                    categories.addAll(items);
                    loadingView.setVisibility(View.INVISIBLE);
                    setupAdapter();
                }
            }
            @Override
            public void onStart() {
                // The loading view is shown only while nothing has been loaded yet, not for later
                // pages.
                if(categories.size()==0){
                    loadingView.setVisibility(LinearLayout.VISIBLE);
                }
            }
        },appHelper.buildRequest("cat_list", page, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null));
        categoryLoader.execute();
    }


    public void setupAdapter() {
        if (!adapterCreated) {
            adapter = new CategoryAdapter(CategoryActivity.this, categories,
                    new ItemListener() {
                    });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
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

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Category");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /* Category Start */
        categories = new ArrayList<>();
        loadingView = findViewById(R.id.load_video);
        recyclerView = findViewById(R.id.tv);
        recyclerView.setHasFixedSize(true);
        // The column count is fixed at 2, whatever AppConfig.columnMode holds.
        layoutManager = new GridLayoutManager(this, 2);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The progress row spans both columns; each category takes one.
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
                if (!endReached) {
                    // Posted with no delay so the load runs after the scroll callback returns.
                    // adapterCreated is set first so the reply refreshes the existing adapter.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapterCreated = true;
                            loadCategories();
                        }
                    }, 0);
                } else {
                    adapter.hideProgress();
                }
            }

        });
        // Categories load only when the stored verify key matches the app settings; otherwise an
        // error is shown.
        if (AppConfig.verifyKey.equals(AppConfig.appSettings.getVerifyKey())) {
            loadCategories();
        } else {
            appHelper.showVerifyError();
        }
        LinearLayout adView = findViewById(R.id.adView);
        appHelper.showBannerAd(adView);
    }

}
