/*
 * Turns a list of BannerItem into the pages of a swiping banner carousel. instantiateItem inflates
 * a page and fills in the title, the description and a count followed by " tv", and Picasso loads
 * the image. A LoadBannerTask then fetches the same image as a Bitmap, so Palette can tint the
 * page overlay with the image's dominant color. Tapping the image copies the whole list into the
 * shared AppConfig.bannerList and opens Banner_Activity with the page index, so the list and the
 * index must stay in the same order.
 */
package com.live.jssoft.a;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import com.live.jssoft.Activity.Banner_Activity;
import com.live.jssoft.R;
import com.live.jssoft.item.BannerItem;
import com.live.jssoft.helper.AppHelper;
import com.live.jssoft.config.AppConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tiagosantos.enchantedviewpager.EnchantedViewPagerAdapter;

import java.util.ArrayList;

public class BannerPagerAdapter extends EnchantedViewPagerAdapter {
    private Context context;
    private ArrayList<BannerItem> banners;
    private LayoutInflater inflater;
    private AppHelper helper;

    /**
     * The same list goes to the superclass and to getCount, so the pager and this adapter see one
     * set of items. Changes to the list show once the pager is notified.
     */
    public BannerPagerAdapter(Context context, ArrayList<BannerItem> banners) {
        super(banners);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.banners = banners;
        helper=new AppHelper(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so removing it undoes the
        // addView made there.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as gone, so notifyDataSetChanged makes the pager
        // destroy and rebuild all pages instead of keeping stale ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.layout_home_banner, container, false);

        TextView title = imageLayout.findViewById(R.id.tv_home_banner);
        TextView description = imageLayout.findViewById(R.id.tv_home_banner_desc);
        TextView total = imageLayout.findViewById(R.id.tv_home_banner_total);
        ImageView iv_home_banner = imageLayout.findViewById(R.id.iv_home_banner);
        ImageView iv_play = imageLayout.findViewById(R.id.iv3);
        View overlay = imageLayout.findViewById(R.id.view_home_banner);

        iv_play.setColorFilter(Color.WHITE);

        title.setText(banners.get(position).getTitle());
        description.setText(banners.get(position).getDescription());
        total.setText(banners.get(position).getTotal()+" tv");
        RequestCreator requestCreator = Picasso.get().load(banners.get(position).getImageUrl());
        requestCreator.placeholder(R.color.news1);
        requestCreator.into(iv_home_banner);
        // Tint the banner overlay with a color taken from the banner image
        new LoadBannerTask(overlay,title).execute(banners.get(position).getImageUrl());

        iv_home_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,Banner_Activity.class);
                intent.putExtra("pos",position);
                // The shared list is cleared and refilled right before the start, so the pos extra
                // indexes exactly the items this pager shows.
                AppConfig.bannerList.clear();
                AppConfig.bannerList.addAll(banners);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        imageLayout.setTag("ENCHANTED_VIEWPAGER_POSITION" + position);
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Fetches the bitmap in doInBackground, off the main thread, and hands it to Palette in
     * onPostExecute, which runs on the main thread where the overlay view may be changed.
     */
    public class LoadBannerTask extends AsyncTask<String, String, String>{
        Bitmap bitmap = null;
        View overlay;
        TextView title;

        LoadBannerTask(View overlay,TextView title) {
            this.overlay=overlay;
            this.title=title;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            // Only the first URL is read. The bitmap goes into the field for onPostExecute, and
            // the returned result is always null.
            bitmap = helper.loadBitmap(sUrl[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Any exception while building the palette is caught and printed, and the overlay then
            // keeps its layout background.
            try {
                Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        // The 0 passed in is the fallback when no dominant swatch is found, so
                        // such an image yields a fully transparent color.
                        int dominantColor = palette.getDominantColor(0);
                        overlay.setBackground(helper.createBackground(dominantColor,Color.TRANSPARENT));
                    }
                });
                super.onPostExecute(result);
            }
            catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }

}
