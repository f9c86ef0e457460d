/*
 * Shows a list of ChannelItem as cards plus one trailing footer row that holds a progress bar. The
 * constructor fixes the card size from AppConfig.gridColumns, and onCreateViewHolder picks the
 * card layout from AppConfig.cardLayout, so a change to either reaches only a new adapter or new
 * holders. Binding sets the title, a square image size and a Picasso load whose placeholder color
 * cycles through five colors by position. A card tap passes its position to
 * AppHelper.showInterstitialAd. The listener given to that helper copies the list into
 * AppConfig.liveItems and opens a screen chosen by the item's type.
 */
package com.live.jssoft.a;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;

public class VideoAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private AppHelper helper;
    private ArrayList<ChannelItem> videos;
    /**
     * Side length used for both the width and the height of each card image, set once in the
     * constructor.
     */
    private int width = 0;
    
    /**
     * The footer sits at index videos.size(), one past the last video, because getItemCount adds
     * one row.
     */
    public boolean isFooterPosition(int position) {
        return videos.size()==position;
    }

    public VideoAdapter2(Context context,ArrayList<ChannelItem> videos) {
        this.videos = videos;
        this.context=context;
        helper=new AppHelper(context);

        // Values 0, 1 and 2 give 2, 3 and 4 cards per row. Any other value falls to default, which
        // shares case 0.
        switch (AppConfig.gridColumns){
            default:
            case 0: // 2 per line
                width = helper.calculateCardWidth(2,0);
                break;
            case 1:
                width = helper.calculateCardWidth(3,0);
                break;
            case 2:
                width = helper.calculateCardWidth(4,0);
                break;
        }
    }
    
    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows one row.
        return videos.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the footer and type 1 a video card. onCreateViewHolder tests for 1, so these
        // values must match.
        return isFooterPosition(position) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only video rows are VideoHolder. For the footer, the else branch hides the progress bar
        // again when the count is 1, which means the list is empty and only the footer remains.
        if (holder instanceof VideoHolder) {
            ChannelItem video = videos.get(position);

            VideoHolder videoHolder = (VideoHolder) holder;
            videoHolder.titleView.setText(videos.get(position).getTitle());
            videoHolder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));

            RequestCreator requestCreator;
            int counter=1;
            // Each earlier position steps counter once, wrapping after 5 back to 1, so counter
            // ends at position % 5 + 1. For position 7 it goes 2, 3, 4, 5, 1, 2, 3 and ends at 3.
            for (int a=1; a<(position+1); a++){
                counter++;
                if (counter > 5){
                    counter = 1;
                }
            }
            String image = helper.resolveImageUrl(video.getImageKey());
            // An empty URL is turned into the text "null" because Picasso rejects an empty path.
            // The request is then still made, and the placeholder color shows while it loads.
            if (image.equals("")) {
                image = "null";
            }

            // The five cases differ only in placeholder color, so neighbouring cards get news1 to
            // news5 in turn.
            switch (counter){
                case 1:
                    requestCreator= Picasso.get().load(image);
                    requestCreator.placeholder(R.color.news1);
                    requestCreator.into(videoHolder.imageView);
                    break;

                case 2:
                    requestCreator=Picasso.get().load(image);
                    requestCreator.placeholder(R.color.news2);
                    requestCreator.into(videoHolder.imageView);
                    break;

                case 3:
                    requestCreator=Picasso.get().load(image);
                    requestCreator.placeholder(R.color.news3);
                    requestCreator.into(videoHolder.imageView);
                    break;

                case 4:
                    requestCreator=Picasso.get().load(image);
                    requestCreator.placeholder(R.color.news4);
                    requestCreator.into(videoHolder.imageView);
                    break;

                case 5:
                    requestCreator=Picasso.get().load(image);
                    requestCreator.placeholder(R.color.news5);
                    requestCreator.into(videoHolder.imageView);
                    break;

            }

        }else if (this.getItemCount() == 1){
            ((ProgressHolder) holder).progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            View view;
            // Values 0 to 3 pick one of four layouts, and any other value uses the first. Each
            // layout must hold views with the ids text, image and clek, since VideoHolder looks
            // them up.
            switch (AppConfig.cardLayout){
                default:
                case 0:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_card_normal, viewGroup, false);
                    break;
                case 1:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_card_card, viewGroup, false);
                    break;
                case 2:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_card_style, viewGroup, false);
                    break;
                case 3:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_card_image, viewGroup, false);
                    break;
            }
            return new VideoHolder(view);
        }
        // Any type other than 1 gets the footer view.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_progressbar, viewGroup, false);
        return new ProgressHolder(view);
    }
    
    private static class ProgressHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private ProgressHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
        }
    }
    
    private class VideoHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;
        public TextView titleView;
        public LinearLayout clickLayout;

        private VideoHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text);
            imageView = itemView.findViewById(R.id.image);
            clickLayout = itemView.findViewById(R.id.clek);
            // Each new holder replaces the adapter-wide helper with one that carries this
            // listener, and onBindViewHolder then uses the newest one. The listener only reads
            // adapter fields, so it makes no difference which holder built it.
            helper=new AppHelper(context, new PositionClickListener() {
                @Override
                public void onClick(final int pos, String des) {

                    Intent intent;
                    // Types are matched by exact, case-sensitive text. An item with any other type
                    // starts nothing.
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
                    // Needed because context may not be an Activity, and starting an activity from
                    // a non-Activity context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // No position, for example while the item is being removed
                    // or the layout is pending. Such a click is dropped.
                    if (pos != RecyclerView.NO_POSITION){
                        // The click goes to the helper with its position and an empty description
                        // rather than starting a screen here. The listener given to that helper
                        // above is what opens the screen.
                        helper.showInterstitialAd(pos,"");
                    }
                }
            });
        }
    }
}
