package com.live.jssoft.a;

import android.content.Context;

import com.live.jssoft.item.ChannelItem;
import com.live.jssoft.listener.ItemListener;

import java.util.ArrayList;

/**
 * The channels of one banner: the home grid's cards, which play a tapped channel, whose footer
 * row is the progress row until hideProgress.
 */
public class BannerAdapter extends VideoAdapter2 {

    /**
     * Starts true, so the footer row is the progress row until hideProgress.
     */
    private boolean progressShown = true;

    public BannerAdapter(Context context, ArrayList<ChannelItem> channels, ItemListener listener) {
        super(context, channels);
    }

    public boolean isProgressPos(int position) {
        return progressShown && isFooterPosition(position);
    }

    /**
     * Only the first call has an effect, so a second call can't remove another row.
     */
    public void hideProgress() {
        if (progressShown) {
            progressShown = false;
            // The parent's count still includes the footer here, so this is the position of the
            // row that getItemCount drops.
            notifyItemRemoved(super.getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // Once the progress row is hidden, there is one row fewer than the parent reports.
        return progressShown ? super.getItemCount() : super.getItemCount() - 1;
    }
}
