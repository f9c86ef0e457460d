/*
 * Shows a list of ChannelItem as cards in the single tv_card_home layout, with no footer row and
 * no resizing. Binding sets the title and a Picasso image load whose placeholder color cycles
 * through five colors by position. A tap passes the card position to AppHelper.showInterstitialAd.
 * The listener handed to that helper copies the list into AppConfig.liveItems and opens a screen
 * chosen by the item's type, using that position as the index.
 */
package com.live.jssoft.a;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.jssoft.Activity.Web_video_Activity;
import com.live.jssoft.Activity.Webview_Activity;
import com.live.jssoft.R;
import com.live.jssoft.YoutubeActivity;
import com.live.jssoft.item.ChannelItem;
import com.live.jssoft.helper.AppHelper;
import com.live.jssoft.config.AppConfig;
import com.live.jssoft.listener.PositionClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListHolder> {

    private AppHelper helper;
    private List<ChannelItem> videos;
    private Context context;
    
    public VideoListAdapter(List<ChannelItem> videos, Context context) {
        this.videos = videos;
        this.context=context;
        // This first helper is replaced as soon as the first holder is created, by one that
        // carries the click listener.
        helper=new AppHelper(context);
    }
    
    @Override
    public VideoListHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_card_home, parent, false);
        return new VideoListHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoListHolder holder, int position) {
        // Position is a direct index into videos. getItemCount returns the list size, so there is
        // no extra row to skip.
        ChannelItem video = videos.get(position);
        holder.titleView.setText(video.getTitle());

        RequestCreator requestCreator;
        int counter=1;
        // Counter ends at position % 5 + 1. For position 3 the loop runs three times, giving 2, 3,
        // 4, so the placeholder is news4.
        for (int a=1; a<(position+1); a++){
            counter++;
            if (counter > 5){
                counter = 1;
            }
        }

        String image = helper.resolveImageUrl(video.getImageKey());
        // Picasso rejects an empty path, so the text "null" is loaded instead, and the placeholder
        // shows while that request runs.
        if (image.equals("")){
            image = "null";
        }
        // Only the placeholder color differs between the cases.
        switch (counter){
            case 1:
                requestCreator= Picasso.get().load(image);
                requestCreator.placeholder(R.color.news1);
                requestCreator.into(holder.imageView);
                break;

            case 2:
                requestCreator=Picasso.get().load(image);
                requestCreator.placeholder(R.color.news2);
                requestCreator.into(holder.imageView);
                break;

            case 3:
                requestCreator=Picasso.get().load(image);
                requestCreator.placeholder(R.color.news3);
                requestCreator.into(holder.imageView);
                break;

            case 4:
                requestCreator=Picasso.get().load(image);
                requestCreator.placeholder(R.color.news4);
                requestCreator.into(holder.imageView);
                break;

            case 5:
                requestCreator=Picasso.get().load(image);
                requestCreator.placeholder(R.color.news5);
                requestCreator.into(holder.imageView);
                break;

        }
    }
    
    @Override
    public int getItemCount() {
        // One row per item, with nothing added.
        return videos.size();
    }
    
    public class VideoListHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;
        public TextView titleView;
        public LinearLayout clickLayout;
        
        public VideoListHolder(View viewItem) {
            super(viewItem);
            titleView = viewItem.findViewById(R.id.text);
            imageView = viewItem.findViewById(R.id.image);
            clickLayout = viewItem.findViewById(R.id.clek);
            // Replaces the adapter-wide helper, so every new holder overwrites it. The listener
            // reads only adapter fields, so any holder's helper gives the same result.
            helper=new AppHelper(context, new PositionClickListener() {
                @Override
                public void onClick(final int pos, String des) {

                    Intent intent;
                    // Exact, case-sensitive text match. Any other type leaves the click with no
                    // screen opened.
                    if (videos.get(pos).getType().equals("youtube")) {
                        intent = new Intent(context, YoutubeActivity.class);
                    }else if (videos.get(pos).getType().equals("Online")) {
                        intent = new Intent(context, Web_video_Activity.class);
                    }else if (videos.get(pos).getType().equals("Webview")) {
                        intent = new Intent(context, Webview_Activity.class);
                    }else {
                        return;
                    }
                    // The pos extra is an index into AppConfig.liveItems, which is refilled with
                    // this adapter's list just before the start.
                    intent.putExtra("pos", pos);
                    AppConfig.liveItems.clear();
                    AppConfig.liveItems.addAll(videos);
                    // Lets startActivity work when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // No position, for example during removal or a pending
                    // layout. Such a click is dropped.
                    if (pos != RecyclerView.NO_POSITION){
                        // The screen is opened through the helper built with the listener above,
                        // not here.
                        helper.showInterstitialAd(pos,"");
                    }
                }
            });

        }
    }
}
