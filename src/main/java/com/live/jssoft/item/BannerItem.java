/*
 * Holds one banner read from a JSON object: its text fields, image address and the channels it
 * groups. Missing text fields become empty strings.
 */
package com.live.jssoft.item;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A banner of the home pager and the channels it groups.
 */
public class BannerItem {

    private final String title, description, total, imageUrl;
    private final ArrayList<ChannelItem> items;

    public BannerItem(JSONObject json) throws JSONException {
        title = json.optString("title");
        description = json.optString("description");
        total = json.optString("total");
        imageUrl = json.optString("image");
        // A missing or non-array "items" gives an empty list; an entry that is not an object
        // throws.
        items = ChannelItem.listOf(json.optJSONArray("items"));
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTotal() {
        return total;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<ChannelItem> getItems() {
        return items;
    }
}
