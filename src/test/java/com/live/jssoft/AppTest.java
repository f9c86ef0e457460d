package com.live.jssoft;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.live.jssoft.config.AppConfig;
import com.live.jssoft.item.SettingsItem;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.ApiServer;

/**
 * Runs each test against a fresh API stand-in, behind the purchase check: the test itself sets
 * AppConfig.appSettings to the configured key.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected JSONObject data;
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Picasso.get() takes its context from this provider, which must exist before an image
        // loads.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The data is read fresh for each test, because the server changes it in place.
        data = ApiServer.readData();
        server = new ApiServer(data);
        AppConfig.APP_API_URL = server.url();
        AppConfig.appSettings = new SettingsItem(AppConfig.verifyKey);
        AppConfig.isNativeAd = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper while background work goes on, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of 20 ms, about ten seconds. The assert below then fails the test on
        // a timeout.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
