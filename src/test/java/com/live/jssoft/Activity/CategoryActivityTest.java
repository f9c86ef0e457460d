/*
 * Checks that CategoryActivity loads categories from the local server one page at a time and stops
 * on an empty page. It also checks that a verify key other than AppConfig.verifyKey stops the
 * activity before any loading.
 */
package com.live.jssoft.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.live.jssoft.AppTest;
import com.live.jssoft.R;
import com.live.jssoft.config.AppConfig;
import com.live.jssoft.item.SettingsItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class CategoryActivityTest extends AppTest {

    @Test
    public void loadsCategoriesPageByPageUntilAnEmptyPage() throws Exception {
        CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
        // Each pass scrolls to the end to ask for the next page, until endReached is set.
        waitFor(() -> {
            activity.recyclerView.scrollToPosition(activity.categories.size());
            return activity.endReached;
        });
        // With pages of six, nine categories come as pages of 6 and 3. The third page is empty,
        // which sets endReached and leaves page at 3.
        assertEquals(9, activity.categories.size());
        assertEquals("Weather", activity.categories.get(8).getName());
        assertEquals(3, activity.page);
        // The item count matching the list size shows that no loading row is left once the end is
        // reached.
        assertEquals(9, activity.adapter.getItemCount());
    }

    @Test
    public void aKeyThatDoesNotMatchShowsTheVerifyErrorAndLoadsNothing() {
        // Any key other than AppConfig.verifyKey makes the check fail.
        AppConfig.appSettings = new SettingsItem("another-key");
        CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
        assertEquals(activity.getString(R.string.error_verify),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A null loader means that no category request was started.
        assertNull(activity.categoryLoader);
    }
}
