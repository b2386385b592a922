/*
 * Shows a grid of background thumbnails fetched from a remote image host, with a lock icon over
 * the entries that are not free. onBindViewHolder loads each thumbnail through Glide, decides the
 * lock from the position and AppUtils.isUnlocked, and attaches a BgClickListener. That listener
 * reads the lock icon's visibility to choose between opening the image and asking for permission.
 * The items, mode and context fields are package-visible so that the listener can read them.
 */
package com.drarolor.eidphotoframes.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.model.ImageItem;
import com.drarolor.eidphotoframes.postermaker.utility.AppUtils;

import java.util.ArrayList;

public class BgImageAdapter extends RecyclerView.Adapter<BgImageAdapter.BgImageViewHolder> {

    private boolean showLocks;
    Context context;
    ArrayList<ImageItem> items;
    int mode;
    private boolean isPremium;

    public BgImageAdapter(Context context, boolean showLocks, boolean isPremium, ArrayList<ImageItem> items, int mode) {
        this.showLocks = showLocks;
        this.items = items;
        this.isPremium = isPremium;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public BgImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        boolean premium = this.isPremium;
        // Both branches inflate the same layout, so showLocks does not change the row view.
        if (this.showLocks) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter, parent, false);
        }
        return new BgImageViewHolder(itemView);
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(BgImageViewHolder holder, int position) {
        ImageItem item = items.get(position);
        // The thumbnail address is the host prefix joined to the item's thumb path; the full image
        // uses getImagePath instead.
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).load("http://images.example/" +
                items.get(position).getThumbPath());
        // Asks Glide for a copy at one tenth of the full size to show while the full thumbnail
        // loads.
        requestBuilder.thumbnail(0.1f);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestBuilder.centerCrop()).dontAnimate()).placeholder(R.drawable.no_image)).error(R.drawable.no_image)).into(holder.image);

        // The first three backgrounds are always free
        if (position > 2 && !AppUtils.isUnlocked(context))
            holder.lockIcon.setVisibility(View.VISIBLE);
        else
            holder.lockIcon.setVisibility(View.GONE);


        // BgClickListener decides on the lock visibility set just above, so it must be set on
        // every bind; recycled holders would otherwise keep the previous row's lock state.
        holder.image.setOnClickListener(new BgClickListener(this, holder, position));

    }

    @Override
    public int getItemViewType(int position) {
        // The default type is 0 for every position, so all rows share one view type and one
        // recycle pool.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Besides holding the row views, the holder listens for taps on the whole row and only logs
     * the item's image path; taps on the image itself go to BgClickListener.
     */
    public class BgImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView lockIcon;
        public ImageView image;
        public TextView name;
        public TextView rating;

        public BgImageViewHolder(View itemView) {
            super(itemView);
            // Registers the holder as the row's click listener, which reaches onClick below.
            itemView.setOnClickListener(this);
            image = itemView.findViewById(R.id.imageView);
            lockIcon = itemView.findViewById(R.id.iv_lock);
            name = itemView.findViewById(R.id.nameTextView);
            rating = itemView.findViewById(R.id.ratingTextView);
        }

        @Override
        public void onClick(View v) {
            // Looks the item up by the holder's current adapter position at tap time, not by a
            // position stored at bind time.
            Log.d("backgroundImages", items.get(getAdapterPosition()).getImagePath());
        }
    }
}
