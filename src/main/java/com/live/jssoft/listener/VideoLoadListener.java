/*
 * Notified before a channel request is posted and again with the parsed reply.
 */
package com.live.jssoft.listener;

import com.live.jssoft.item.ChannelItem;

import java.util.ArrayList;

public interface VideoLoadListener {
    void onStart();

    void onEnd(String success, String status, String msg, ArrayList<ChannelItem> videos);
}
