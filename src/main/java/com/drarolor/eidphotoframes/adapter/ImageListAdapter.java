/*
 * Shows image thumbnails loaded with Glide from a fixed host prefix plus each item's thumb path,
 * and marks every image after the first three as locked until AppUtils reports the app unlocked.
 * Each bound card gets an ImageClickListener that reads this adapter's context and mode and the
 * holder's lock icon, so the click result depends on the state onBindViewHolder left behind.
 */
package com.drarolor.eidphotoframes.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.model.ImageItem;
import com.drarolor.eidphotoframes.postermaker.utility.AppUtils;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private ArrayList<ImageItem> items;

    private String tag = ImageListAdapter.class.getSimpleName();
    Context context;
    /**
     * Read by ImageClickListener: 1 means the context is a SelectBGActivity, and any other value
     * means a SelectOtherBGActivity.
     */
    int mode;

    public ImageListAdapter(ArrayList<ImageItem> items, Context context, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView lockView;
        ImageView rateUsView;
        CardView cardView;

        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_image);
            lockView = itemView.findViewById(R.id.iv_lock);
            rateUsView = itemView.findViewById(R.id.iv_rate_us);
            cardView = itemView.findViewById(R.id.cv_image);
        }
    }

    @Override
    public int getItemCount() {

        Log.i(tag, "getItemCount: -->" + items.size());
        return items.size();

    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        ImageItem photoItem = items.get(position);
        com.bumptech.glide.Glide.with(context).load("http://images.example/" + photoItem.getThumbPath()).into(holder.imageView);

        // Positions 0 to 2 are always free; from position 3 on, the lock shows unless the app is
        // unlocked, so in a list of five, items 3 and 4 carry the lock. Each path sets the
        // visibility explicitly, because the click listener reads it later.
        if (position > 2) {
            if (!AppUtils.isUnlocked(context))
                holder.lockView.setVisibility(View.VISIBLE);
            else
                holder.lockView.setVisibility(View.GONE);
        } else
            holder.lockView.setVisibility(View.GONE);

        holder.cardView.setOnClickListener(new ImageClickListener(this, holder, photoItem));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_list, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
