/*
 * Lists categories in a RecyclerView: each row is a card with the category's name and its image
 * fetched by Picasso, and the position just past the last category is a progress row. The progress
 * row stays until hideProgress removes it, and it is never shown again afterwards. Image keys
 * become full addresses through AppHelper.resolveImageUrl.
 */
package com.live.jssoft.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.jssoft.R;
import com.live.jssoft.helper.AppHelper;
import com.live.jssoft.item.CategoryItem;
import com.live.jssoft.listener.ItemListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Category cards (name and image) with a progress row after the last one until hideProgress.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: 0 marks a category card, 1 the trailing progress row.
     */
    private static final int TYPE_CATEGORY = 0, TYPE_PROGRESS = 1;

    private final ArrayList<CategoryItem> categories;
    private final AppHelper helper;
    /**
     * Starts true, so a fresh adapter has one more row than categories.
     */
    private boolean progressShown = true;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categories, ItemListener listener) {
        this.categories = categories;
        helper = new AppHelper(context);
    }

    public boolean isProgressPos(int position) {
        // The progress row sits at index categories.size(); with 5 categories it is position 5.
        return progressShown && position == categories.size();
    }

    public void hideProgress() {
        if (progressShown) {
            progressShown = false;
            // The removed position is the progress row's index, read before any new categories are
            // added.
            notifyItemRemoved(categories.size());
        }
    }

    @Override
    public int getItemCount() {
        return progressShown ? categories.size() + 1 : categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The progress check comes first, because categories.get at that index would be out of
        // range.
        return isProgressPos(position) ? TYPE_PROGRESS : TYPE_CATEGORY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PROGRESS) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_progressbar, parent, false)) {
            };
        }
        return new CategoryHolder(inflater.inflate(R.layout.tv_card_normal, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows have no data and are skipped.
        if (holder instanceof CategoryHolder) {
            CategoryHolder categoryHolder = (CategoryHolder) holder;
            CategoryItem category = categories.get(position);
            categoryHolder.nameView.setText(category.getName());
            String image = helper.resolveImageUrl(category.getImageKey());
            // Picasso shows the placeholder for a null path and refuses an empty one.
            Picasso.get().load(image.equals("") ? null : image)
                    .placeholder(R.color.news1)
                    .into(categoryHolder.imageView);
        }
    }

    private static class CategoryHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView imageView;

        CategoryHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
