package com.live.jssoft.item;

/**
 * The settings the server sends with the home content.
 */
public class SettingsItem {

    private final String verifyKey;

    public SettingsItem(String verifyKey) {
        // Kept as given; MainActivity compares it with AppConfig.verifyKey before any content
        // shows.
        this.verifyKey = verifyKey;
    }

    public String getVerifyKey() {
        return verifyKey;
    }
}
