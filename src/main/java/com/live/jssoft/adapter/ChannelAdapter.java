/*
 * Shows channels in a RecyclerView with three kinds of row: channel cards with title and Picasso
 * image, native ad views for null entries, and a trailing progress row until hideProgress. Every
 * ad view it creates is kept in adViews until release. A tap on a card's clickable area passes the
 * channel and its adapter position to the OnItemClickListener.
 */
package com.live.jssoft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.jssoft.R;
import com.live.jssoft.helper.AppHelper;
import com.live.jssoft.item.ChannelItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import adnetwork.Ads;

/**
 * Grid of channels in which a null entry is a native ad slot, with a progress row after the last
 * entry until hideProgress.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_AD is kept well apart from the other two types so ad rows are never recycled as cards
     * or progress rows.
     */
    private static final int TYPE_CHANNEL = 0, TYPE_PROGRESS = 1, TYPE_AD = 1000;
    /**
     * Placeholder colours cycle by position while each card's image loads.
     */
    private static final int[] PLACEHOLDERS = {R.color.news1, R.color.news2, R.color.news3, R.color.news4, R.color.news5};

    public interface OnItemClickListener {
        void onItemClick(ChannelItem item, int position);
    }

    private final ArrayList<ChannelItem> channels;
    private final OnItemClickListener listener;
    private final AppHelper helper;
    /**
     * Holds every ad view made in onCreateViewHolder until release clears the list.
     */
    private final ArrayList<View> adViews = new ArrayList<>();
    private boolean progressShown = true;

    public ChannelAdapter(Context context, ArrayList<ChannelItem> channels, OnItemClickListener listener) {
        this.channels = channels;
        this.listener = listener;
        helper = new AppHelper(context);
    }

    public boolean isProgressPos(int position) {
        // The progress row comes after the last entry, at index channels.size().
        return progressShown && position == channels.size();
    }

    public void hideProgress() {
        if (progressShown) {
            progressShown = false;
            // The removed position is the progress row's index, read before any new channels are
            // added.
            notifyItemRemoved(channels.size());
        }
    }

    /**
     * Lets go of the ad slots' views.
     */
    public void release() {
        adViews.clear();
    }

    @Override
    public int getItemCount() {
        return progressShown ? channels.size() + 1 : channels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, because channels.get(channels.size()) would be out of range.
        if (isProgressPos(position)) {
            return TYPE_PROGRESS;
        }
        // A null entry in the list marks a place for a native ad.
        return channels.get(position) == null ? TYPE_AD : TYPE_CHANNEL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            // Ad rows get a view from the ad network, not an inflated layout.
            View adView = Ads.nativeAd(parent.getContext());
            adViews.add(adView);
            return new RecyclerView.ViewHolder(adView) {
            };
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PROGRESS) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_progressbar, parent, false)) {
            };
        }
        return new ChannelHolder(inflater.inflate(R.layout.tv_card_normal, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only channel cards bind data; ad and progress rows keep the view they were created with.
        if (holder instanceof ChannelHolder) {
            ChannelHolder channelHolder = (ChannelHolder) holder;
            ChannelItem channel = channels.get(position);
            channelHolder.titleView.setText(channel.getTitle());
            String image = helper.resolveImageUrl(channel.getImageKey());
            // Picasso shows the placeholder for a null path and refuses an empty one.
            Picasso.get().load(image.equals("") ? null : image)
                    .placeholder(PLACEHOLDERS[position % PLACEHOLDERS.length])
                    .into(channelHolder.imageView);
        }
    }

    /**
     * Non-static so its click handler can reach the adapter's channels and listener.
     */
    private class ChannelHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;

        ChannelHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text);
            imageView = itemView.findViewById(R.id.image);
            itemView.findViewById(R.id.clek).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it follows inserts and removals made
                    // after binding.
                    int position = getAdapterPosition();
                    // NO_POSITION comes back while the holder is not bound to a valid row, so the
                    // tap is dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(channels.get(position), position);
                    }
                }
            });
        }
    }
}
