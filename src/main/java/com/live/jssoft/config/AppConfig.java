package com.live.jssoft.config;

import com.live.jssoft.item.BannerItem;
import com.live.jssoft.item.ChannelItem;
import com.live.jssoft.item.SettingsItem;

import java.util.ArrayList;

/**
 * The app's settings, filled in by its owner before a release.
 */
public class AppConfig {

    // Address of the app's API, ending in "/"; images are served under its "images/".
    public static String APP_API_URL = "YOUR_API_URL";
    // The purchase key of this copy; content shows only when the server's key equals it.
    public static String verifyKey = "YOUR_VERIFY_KEY";
    // Replaced by the server's settings when the home screen loads.
    public static SettingsItem appSettings = new SettingsItem("");

    /**
     * Screens read this before super.onCreate to choose between their dark and light themes.
     */
    public static boolean isDarkMode = false;
    // Channel grids: 0, 1, 2 = 2, 3, 4 columns.
    public static int columnMode = 1;
    // Home grid: 0, 1, 2 = 2, 3, 4 columns.
    public static int gridColumns = 0;
    // Home grid cards: 0 normal, 1 card, 2 style, 3 image.
    public static int cardLayout = 0;

    /**
     * Switches for the two kinds of native ad, each with its own interval below.
     */
    public static boolean isNativeAd = false;
    public static boolean isAltNativeAd = false;
    public static int nativeAdInterval = 6;
    public static int altNativeAdInterval = 6;

    public static String appCompany = "YOUR_COMPANY";
    public static String appEmail = "YOUR_EMAIL";
    public static String appWebsite = "YOUR_WEBSITE";
    public static String appContact = "YOUR_CONTACT";

    // The list a player screen reads its "pos" extra from.
    public static ArrayList<ChannelItem> liveItems = new ArrayList<>();
    // The list Banner_Activity reads its "pos" extra from.
    public static ArrayList<BannerItem> bannerList = new ArrayList<>();
}
