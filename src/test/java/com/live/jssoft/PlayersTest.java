/*
 * Covers the player screens and the view-count format. The YouTube test plays a channel from the
 * server's data and waits for the server to count the view in that same JSON. It then toggles the
 * favourite on two instances of the activity to show that the favourite is kept between them. The
 * stream test checks that Web_video_Activity and Webview_Activity load the URL of the liveItems
 * entry named by pos. The last test traces AppHelper.formatNumber on three sizes.
 */
package com.live.jssoft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.live.jssoft.Activity.Web_video_Activity;
import com.live.jssoft.Activity.Webview_Activity;
import com.live.jssoft.config.AppConfig;
import com.live.jssoft.helper.AppHelper;
import com.live.jssoft.item.ChannelItem;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PlayersTest extends AppTest {

    private int favouriteIcon(YoutubeActivity activity) {
        // Robolectric records the resource id a drawable was made from, which tells the two
        // bookmark icons apart.
        return shadowOf(((ImageView) activity.findViewById(R.id.imageView_fav_home)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void youtubePlayerPlaysTheChannelCountsTheViewAndKeepsTheFavourite() throws Exception {
        JSONArray channels = data.getJSONArray("channels");
        AppConfig.liveItems.clear();
        // channels comes from data, which the server also holds, so the view the server counts
        // shows up in this object.
        AppConfig.liveItems.add(new ChannelItem(channels.getJSONObject(0)));
        YoutubeActivity activity = Robolectric.setupActivity(YoutubeActivity.class);
        assertEquals("News 24", ((TextView) activity.findViewById(R.id.titel)).getText().toString());
        // The channel has 1500 views before this visit, shown in shortened form.
        assertEquals("1.5K views", ((TextView) activity.findViewById(R.id.view)).getText().toString());
        // The player view shows the id it was given and that play was called.
        assertEquals("YouTube video news24live (playing)", ((TextView) activity.findViewById(R.id.youtubePlay)).getText().toString());
        // Opening the screen sends a tv call, and the server adds one to the stored views string,
        // so 1500 becomes 1501.
        waitFor(() -> channels.getJSONObject(0).getString("views").equals("1501"));

        // ic_bookmark2 marks a channel that is not in favourites, and ic_bookmark marks one that
        // is.
        assertEquals(R.drawable.ic_bookmark2, favouriteIcon(activity));
        activity.findViewById(R.id.imageView_fav_home).performClick();
        assertEquals(R.drawable.ic_bookmark, favouriteIcon(activity));
        assertEquals(activity.getString(R.string.add_to_fav), ShadowToast.getTextOfLatestToast());

        // A new instance shows the favourite saved by the first one, and a tap removes it again.
        YoutubeActivity reopened = Robolectric.setupActivity(YoutubeActivity.class);
        assertEquals(R.drawable.ic_bookmark, favouriteIcon(reopened));
        reopened.findViewById(R.id.imageView_fav_home).performClick();
        assertEquals(R.drawable.ic_bookmark2, favouriteIcon(reopened));
        assertEquals(activity.getString(R.string.remove_from_fav), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void streamAndWebScreensOpenTheChannelsUrl() throws Exception {
        JSONArray channels = data.getJSONArray("channels");
        AppConfig.liveItems.clear();
        AppConfig.liveItems.add(new ChannelItem(channels.getJSONObject(1)));
        AppConfig.liveItems.add(new ChannelItem(channels.getJSONObject(2)));
        Web_video_Activity video = Robolectric.buildActivity(Web_video_Activity.class, new Intent().putExtra("pos", 0)).setup().get();
        // The player is taken as the first child of the screen's content view.
        VideoView videoView = (VideoView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://streams.example.com/world.m3u8", shadowOf(videoView).getVideoURIString());
        // pos 1 picks the second liveItems entry, the third channel in the data.
        Webview_Activity web = Robolectric.buildActivity(Webview_Activity.class, new Intent().putExtra("pos", 1)).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://tv.example.com/city", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void viewCountsAreShortened() {
        AppHelper helper = new AppHelper(RuntimeEnvironment.getApplication());
        assertEquals("999", helper.formatNumber(999));
        // 25400 becomes 25.4K, and 2000000 becomes 2M with no trailing .0.
        assertEquals("25.4K", helper.formatNumber(25400));
        assertEquals("2M", helper.formatNumber(2000000));
    }
}
