package adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad network that the app's AppHelper and ChannelAdapter show ads from (no SDK
 * of it is at hand): every ad is a plain labelled box, and an interstitial closes at once.
 */
public final class Ads {

    public static View banner(Context context) {
        return box(context, "Ad");
    }

    public static View nativeAd(Context context) {
        return box(context, "Sponsored");
    }

    public static void showInterstitial(Runnable onClosed) {
        onClosed.run();
    }

    private static View box(Context context, String label) {
        TextView box = new TextView(context);
        box.setText(label);
        box.setGravity(Gravity.CENTER);
        box.setMinHeight(120);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        return box;
    }
}
