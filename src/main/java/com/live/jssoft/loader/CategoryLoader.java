/*
 * Each loader runs one request. execute calls onPreExecute, which fires callback.onStart on the
 * calling thread. doInBackground then posts the prebuilt body to APP_API_URL, and onPostExecute
 * parses the reply on the main thread and always ends with onEnd.
 */
package com.live.jssoft.loader;

import android.os.AsyncTask;

import com.live.jssoft.config.AppConfig;
import com.live.jssoft.item.CategoryItem;
import com.live.jssoft.listener.CategoryLoadCallback;
import com.live.jssoft.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Posts one request in the background and hands the categories of the reply to the callback on
 * the main thread; a failed request ends with success "0" and no categories.
 */
public class CategoryLoader extends AsyncTask<Void, Void, String> {

    private final CategoryLoadCallback callback;
    private final String request;

    public CategoryLoader(CategoryLoadCallback callback, String request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected String doInBackground(Void... voids) {
        return ApiClient.post(AppConfig.APP_API_URL, request);
    }

    @Override
    protected void onPostExecute(String reply) {
        ArrayList<CategoryItem> categories = new ArrayList<>();
        // Stays "0" unless parsing reaches the end of the try.
        String success = "0";
        try {
            JSONObject json = new JSONObject(reply);
            JSONArray items = json.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                categories.add(new CategoryItem(items.getJSONObject(i)));
            }
            // Read only after every item is parsed, so a reply with no "items" array keeps "0"
            // even when it carries a success field.
            success = json.optString("success");
        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing drops any categories parsed before the error; with the third of three items
            // malformed, the callback gets none, not two.
            categories.clear();
        }
        callback.onEnd(success, categories);
    }
}
