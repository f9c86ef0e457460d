/*
 * Drives All_Activity against the local ApiServer that AppTest starts. The first test checks that
 * scrolling pulls every page of channels, that ad slots are placed into the list, and that tapping
 * a channel opens its player screen. The second changes the shared data so that the server refuses
 * the call. The third checks what VideoLoader reports when its request fails. Each test uses
 * waitFor to run the main looper while the network work goes on in the background.
 */
package com.live.jssoft.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.live.jssoft.AppTest;
import com.live.jssoft.R;
import com.live.jssoft.config.AppConfig;
import com.live.jssoft.item.ChannelItem;
import com.live.jssoft.listener.VideoLoadListener;
import com.live.jssoft.loader.VideoLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

public class AllActivityTest extends AppTest {

    @Test
    public void loadsEveryPageWithAdSlotsAndOpensTheTappedChannel() throws Exception {
        // These are set before the activity is created, so the list is built with native-ad slots,
        // one after every third channel, as the expected ids below show.
        AppConfig.isNativeAd = true;
        AppConfig.nativeAdInterval = 3;
        All_Activity activity = Robolectric.setupActivity(All_Activity.class);
        RecyclerView list = activity.findViewById(R.id.tv);
        // Scrolls to the end until a page comes back empty.
        waitFor(() -> {
            // Scrolling to the last position asks the activity for its next page. waitFor repeats
            // this after each looper pass until a page comes back empty and sets endReached.
            list.scrollToPosition(activity.videos.size());
            return activity.endReached;
        });
        // Going back to the top lets position 5 be laid out and bound, which the click below
        // needs.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(5) != null);

        // Pages of six: an ad slot after every third channel, none at the end of a page.
        StringBuilder ids = new StringBuilder();
        for (ChannelItem channel : activity.videos) {
            // A null entry in videos is an ad slot.
            ids.append(channel == null ? "ad" : channel.getId()).append(' ');
        }
        assertEquals("1 2 3 ad 4 5 6 7 8 9 ad 10 11 12 ", ids.toString());
        // Page 3 is the empty page that stopped the paging.
        assertEquals(3, activity.page);
        // The empty third page ends paging and takes the progress row away.
        assertEquals(activity.videos.size(), activity.adapter.getItemCount());

        // Position 5 holds channel 5, because the ad slot at position 3 pushes each later channel
        // down by one. The test expects this channel to open Web_video_Activity.
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.clek).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Web_video_Activity.class.getName(), intent.getComponent().getClassName());
        // The pos extra is an index into AppConfig.liveItems, so the tapped channel is looked up
        // there rather than in the intent.
        assertEquals("Match Day", AppConfig.liveItems.get(intent.getIntExtra("pos", -1)).getTitle());
    }

    @Test
    public void statusMinusOneShowsTheServersMessage() throws Exception {
        // data is the object the server was built with, so a change here reaches every reply. The
        // package no longer matches, and the server answers status -1 with its message.
        data.put("package", "com.other.app");
        All_Activity activity = Robolectric.setupActivity(All_Activity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.error_unauth_access), dialog.getTitle().toString());
        assertEquals("This app is not registered with the server.", dialog.getMessage().toString());
        // Nothing is added to the list when the call is refused.
        assertTrue(activity.videos.isEmpty());
    }

    @Test
    public void aFailedRequestEndsWithoutSuccessAndWithoutChannels() throws Exception {
        // The loader cannot reach this address, so its request fails.
        AppConfig.APP_API_URL = "YOUR_API_URL";
        // A one-element array lets the anonymous listener hand back its result, since a captured
        // local must be effectively final.
        final String[] result = new String[1];
        new VideoLoader(new VideoLoadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String success, String status, String msg, ArrayList<ChannelItem> videos) {
                result[0] = success + " " + videos.size();
            }
        }, "{}").execute();
        // waitFor runs the main looper until onEnd has stored its result.
        waitFor(() -> result[0] != null);
        // "0 0" is a success flag of 0 and a channel count of 0. The size call shows that a failed
        // request still ends with a list, not null.
        assertEquals("0 0", result[0]);
    }
}
