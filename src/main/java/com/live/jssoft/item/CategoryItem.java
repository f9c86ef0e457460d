/*
 * Holds a category's name and image key from one JSON object; missing fields read as empty
 * strings.
 */
package com.live.jssoft.item;

import org.json.JSONObject;

/**
 * A category of channels.
 */
public class CategoryItem {

    private final String name, imageKey;

    public CategoryItem(JSONObject json) {
        name = json.optString("name");
        imageKey = json.optString("image");
    }

    public String getName() {
        return name;
    }

    public String getImageKey() {
        return imageKey;
    }
}
