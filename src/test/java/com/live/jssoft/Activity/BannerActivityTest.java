/*
 * Checks that Banner_Activity, given a banner's index in AppConfig.bannerList through the pos
 * extra, takes that banner's title and lists its channels. It also checks that tapping a YouTube
 * channel opens YoutubeActivity on the right entry of AppConfig.liveItems.
 */
package com.live.jssoft.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.live.jssoft.AppTest;
import com.live.jssoft.R;
import com.live.jssoft.YoutubeActivity;
import com.live.jssoft.config.AppConfig;
import com.live.jssoft.item.BannerItem;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BannerActivityTest extends AppTest {

    @Test
    public void listsTheBannersChannelsAndPlaysTheTappedOne() throws Exception {
        // The list is static and shared between tests, so it is cleared first, which makes pos 1
        // the second banner added below.
        AppConfig.bannerList.clear();
        // org.json's lenient parser accepts the unquoted names and values in these strings.
        AppConfig.bannerList.add(new BannerItem(new JSONObject("{title: News, items: [{id: 1, type: youtube}]}")));
        AppConfig.bannerList.add(new BannerItem(new JSONObject(
                "{title: Sports, items: [{id: 4, title: 'Sports Live', type: youtube}, {id: 5, title: 'Match Day', type: Online}]}")));
        Banner_Activity activity = Robolectric.buildActivity(Banner_Activity.class,
                new Intent().putExtra("pos", 1)).setup().get();
        assertEquals("Sports", activity.getTitle().toString());
        // Waits both for the two channels and for the first row to be bound, since the click needs
        // that row's view.
        waitFor(() -> activity.adapter.getItemCount() == 2 && activity.recyclerView.findViewHolderForAdapterPosition(0) != null);

        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clek).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), intent.getComponent().getClassName());
        // The pos in the intent indexes AppConfig.liveItems, which the test expects to hold this
        // banner's channels, so its first entry is Sports Live.
        assertEquals("Sports Live", AppConfig.liveItems.get(intent.getIntExtra("pos", -1)).getTitle());
    }
}
