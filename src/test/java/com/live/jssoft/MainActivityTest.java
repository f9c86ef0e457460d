/*
 * Drives MainActivity against the local server. start() launches it with an empty key, so the
 * check against the key the server returns fails and a dialog appears. The second test then
 * installs the matching key and calls showHome itself, which builds the banner pager and the
 * latest and popular lists. startedScreen reads which screen a click opened. The last test needs
 * no server and checks the details shown by AboutActivity.
 */
package com.live.jssoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.jssoft.Activity.AboutActivity;
import com.live.jssoft.Activity.All_Activity;
import com.live.jssoft.Activity.Banner_Activity;
import com.live.jssoft.Activity.CategoryActivity;
import com.live.jssoft.config.AppConfig;
import com.live.jssoft.item.SettingsItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppTest {

    private MainActivity start() throws Exception {
        // An empty key cannot match the key in the server's reply, so start ends at the verify
        // error dialog.
        AppConfig.appSettings = new SettingsItem("");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The dialog shows that the home reply has been handled.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return activity;
    }

    private static String startedScreen(android.app.Activity activity) {
        // Robolectric takes the intent off its queue, so each call reports the next screen opened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // pos reads -1 when the intent carries none.
        return intent.getComponent().getShortClassName() + " pos " + intent.getIntExtra("pos", -1);
    }

    @Test
    public void startShowsTheVerifyErrorWhenTheServerKeyDiffers() throws Exception {
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.error_verify),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // appSettings has been replaced with the settings from the home reply.
        assertEquals("stand-in-server-key", AppConfig.appSettings.getVerifyKey());
        // No adapter on the pager means the home content was not built.
        assertNull(((ViewPager) activity.findViewById(R.id.banner)).getAdapter());
    }

    @Test
    public void startShowsTheHomeContentAndOpensTheScreens() throws Exception {
        MainActivity activity = start();
        // With the configured key in place, showHome builds the home content that start's failed
        // check skipped.
        AppConfig.appSettings = new SettingsItem(AppConfig.verifyKey);
        activity.showHome();
        ViewPager pager = activity.findViewById(R.id.banner);
        RecyclerView latest = activity.findViewById(R.id.latest);
        RecyclerView popular = activity.findViewById(R.id.popular);
        // Waits until the second pager page and the list rows that the clicks below need are
        // bound.
        waitFor(() -> pager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION1") != null
                && latest.findViewHolderForAdapterPosition(0) != null
                && popular.findViewHolderForAdapterPosition(1) != null);

        View page = pager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION1");
        assertEquals("Sports", ((TextView) page.findViewById(R.id.tv_home_banner)).getText().toString());
        // The total is the number of channels in the banner, 2 here.
        assertEquals("2 tv", ((TextView) page.findViewById(R.id.tv_home_banner_total)).getText().toString());
        page.findViewById(R.id.iv_home_banner).performClick();
        // Tapping the banner image opens Banner_Activity with the banner's index.
        assertEquals(".Activity.Banner_Activity pos 1", startedScreen(activity));
        assertEquals("Sports", AppConfig.bannerList.get(1).getTitle());

        // The server caps the latest list at six channels.
        assertEquals(6, latest.getAdapter().getItemCount());
        latest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clek).performClick();
        assertEquals(".YoutubeActivity pos 0", startedScreen(activity));
        // The test expects the tapped list to be in AppConfig.liveItems, so pos 0 is the newest
        // channel, Weather Desk.
        assertEquals("Weather Desk", AppConfig.liveItems.get(0).getTitle());

        popular.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clek).performClick();
        assertEquals(".YoutubeActivity pos 1", startedScreen(activity));
        // liveItems now holds the popular list, sorted by views, whose second entry is Science
        // Hour.
        assertEquals("Science Hour", AppConfig.liveItems.get(1).getTitle());

        // Each of the three buttons starts its own screen.
        activity.findViewById(R.id.all).performClick();
        assertEquals(All_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.category).performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheCompanyDetails() {
        // AboutActivity shows these two AppConfig values as they are.
        AppConfig.appCompany = "JS Soft";
        AppConfig.appEmail = "info@jssoft.test";
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("JS Soft", ((TextView) activity.findViewById(R.id.company)).getText().toString());
        assertEquals("info@jssoft.test", ((TextView) activity.findViewById(R.id.email)).getText().toString());
    }
}
