package com.live.jssoft.listener;

/**
 * Gets the position of a tapped item once AppHelper has shown its interstitial ad.
 */
public interface PositionClickListener {
    /**
     * Called from the Runnable that AppHelper hands to Ads.showInterstitial.
     */
    void onClick(int position, String message);
}
