package com.live.jssoft.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.live.jssoft.R;
import com.live.jssoft.config.AppConfig;
import com.live.jssoft.listener.PositionClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;

import adnetwork.Ads;

/**
 * What the screens and adapters share: API requests, dialogs, ads, and card and image helpers.
 */
public class AppHelper {

    private final Context context;
    /**
     * Set only by the two-argument constructor; showInterstitialAd needs it and fails with a
     * NullPointerException without it.
     */
    private PositionClickListener listener;

    public AppHelper(Context context) {
        this.context = context;
    }

    public AppHelper(Context context, PositionClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The body of an API call: the method, the page, this app's package and the call's values in
     * the order given.
     */
    public String buildRequest(String method, int page, String... values) {
        JSONObject request = new JSONObject();
        try {
            // The values array keeps the argument order, so each call's values are read by
            // position.
            request.put("method", method)
                    .put("page", page)
                    .put("package", context.getPackageName())
                    .put("values", new JSONArray(Arrays.asList(values)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request.toString();
    }

    public void showErrorDialog(String title, String msg) {
        // The context has to be an activity; a dialog can't be shown from an application context.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showVerifyError() {
        showErrorDialog(context.getString(R.string.error_unauth_access), context.getString(R.string.error_verify));
    }

    public void showBannerAd(LinearLayout adView) {
        adView.addView(Ads.banner(context));
    }

    /**
     * Shows an interstitial ad, then hands the position to this helper's listener.
     */
    public void showInterstitialAd(final int position, final String message) {
        Ads.showInterstitial(new Runnable() {
            @Override
            public void run() {
                // Runs once Ads finishes the interstitial, and uses the listener given to the
                // constructor.
                listener.onClick(position, message);
            }
        });
    }

    /**
     * 999 gives "999", 1500 gives "1.5K", 2000000 gives "2M".
     */
    public String formatNumber(double number) {
        String[] units = {"", "K", "M", "B"};
        int unit = 0;
        // The loop stops at "B": 5e12 gives "5000B".
        while (number >= 1000 && unit < units.length - 1) {
            number /= 1000;
            unit++;
        }
        // Rounding happens after the loop, so 999999 becomes 999.999 and prints "1000K"; 1234
        // prints "1.2K".
        return new DecimalFormat("#.#").format(number) + units[unit];
    }

    /**
     * The side of a square card in pixels when a row of the screen holds the given number of
     * columns with spacing pixels around each.
     */
    public int calculateCardWidth(int columns, int spacing) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 1080 px, 3 columns and spacing 8 give (1080 - 32) / 3 = 349 after integer
        // division. columns has to be positive.
        return (metrics.widthPixels - spacing * (columns + 1)) / columns;
    }

    /**
     * The address of an image the API names by its key; an empty key stays empty.
     */
    public String resolveImageUrl(String key) {
        // The key "a.png" gives APP_API_URL + "images/a.png", which needs APP_API_URL to end in
        // "/". A null key throws.
        return key.equals("") ? "" : AppConfig.APP_API_URL + "images/" + key;
    }

    /**
     * Downloads an image; null when it cannot be had. Blocks: call it off the main thread.
     */
    public Bitmap loadBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream also returns null for data that isn't an image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A gradient from the first colour at the bottom to the second at the top.
     */
    public GradientDrawable createBackground(int bottomColor, int topColor) {
        return new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{bottomColor, topColor});
    }
}
