package com.live.jssoft.item;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One channel or video; its type ("youtube", "Online" or "Webview") picks the player.
 */
public class ChannelItem {

    private final String id, title, type, url, imageKey, views;

    public ChannelItem(JSONObject json) {
        // id is the primary key in DBHelper; every channel without one reads "", so they all share
        // a single row there.
        id = json.optString("id");
        title = json.optString("title");
        type = json.optString("type");
        url = json.optString("url");
        imageKey = json.optString("image");
        // A channel without a views field reads "0" instead of "".
        views = json.optString("views", "0");
    }

    /**
     * The channels of an API reply; a missing list gives an empty one.
     */
    public static ArrayList<ChannelItem> listOf(JSONArray array) throws JSONException {
        ArrayList<ChannelItem> channels = new ArrayList<>();
        // The null check sits in the loop condition, so a missing array runs no iterations. An
        // entry that isn't an object throws, and the caller gets no list at all.
        for (int i = 0; array != null && i < array.length(); i++) {
            channels.add(new ChannelItem(array.getJSONObject(i)));
        }
        return channels;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getViews() {
        return views;
    }
}
