package com.live.jssoft.loader;

import android.os.AsyncTask;

import com.live.jssoft.config.AppConfig;
import com.live.jssoft.item.ChannelItem;
import com.live.jssoft.listener.VideoLoadListener;
import com.live.jssoft.network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Posts one request in the background and hands the channels of the reply to the listener on the
 * main thread; a failed request ends with success "0" and no channels.
 */
public class VideoLoader extends AsyncTask<Void, Void, String> {

    private final VideoLoadListener listener;
    private final String request;

    public VideoLoader(VideoLoadListener listener, String request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected String doInBackground(Void... voids) {
        return ApiClient.post(AppConfig.APP_API_URL, request);
    }

    @Override
    protected void onPostExecute(String reply) {
        ArrayList<ChannelItem> videos = new ArrayList<>();
        // These defaults are what the listener gets when the reply doesn't parse.
        String success = "0", status = "", msg = "";
        try {
            JSONObject json = new JSONObject(reply);
            // optJSONArray means a missing "items" gives an empty list, not a failure. A bad entry
            // throws before videos is reassigned.
            videos = ChannelItem.listOf(json.optJSONArray("items"));
            // Read only after the items have parsed, so a bad entry leaves success as "0" and
            // status and msg empty.
            success = json.optString("success");
            status = json.optString("status");
            msg = json.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onEnd(success, status, msg, videos);
    }
}
