/*
 * Shows a strip of local drawable thumbnails, given as resource ids, and marks one selected entry
 * with an overlay image. The selection lives in selectedIndex. setSelectedIndex changes it and
 * redraws every row, while BgThumbClickListener changes it and redraws only the old and new rows.
 * Every position gets its own view type, so holders are only reused for the same position.
 */
package com.drarolor.eidphotoframes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarolor.eidphotoframes.R;

public class BgThumbAdapter extends RecyclerView.Adapter<BgThumbAdapter.BgThumbViewHolder> {
    Context context;
    int[] resourceIds;
    /**
     * Starts at 500, so with fewer than 501 entries no overlay is visible until a selection is
     * made.
     */
    int selectedIndex = 500;

    public static class BgThumbViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout container;
        ImageView selectedOverlay;

        public BgThumbViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.item_image);
            selectedOverlay = v.findViewById(R.id.view_image);
            container = v.findViewById(R.id.lay);
        }
    }

    public BgThumbAdapter(Context context, int[] resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;
    }

    @Override
    public int getItemCount() {
        return this.resourceIds.length;
    }

    @Override
    public void onBindViewHolder(BgThumbViewHolder holder, int position) {
        // Boxing the id as an Integer makes Glide treat it as a drawable resource id rather than a
        // path.
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this.context).load(Integer.valueOf(this.resourceIds[position]));
        requestBuilder.thumbnail(0.1f);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestBuilder.centerCrop()).dontAnimate()).placeholder(R.drawable.no_image)).error(R.drawable.no_image)).into(holder.image);
        ImageView imageView;
        int visibility;
        // Only the row at selectedIndex shows the overlay. INVISIBLE rather than GONE keeps the
        // overlay's space in the layout, so rows keep the same size.
        if (this.selectedIndex == position) {
            imageView = holder.selectedOverlay;
            visibility = View.VISIBLE;
        } else {
            imageView = holder.selectedOverlay;
            visibility = View.INVISIBLE;
        }
        imageView.setVisibility(visibility);
        // A fresh listener per bind captures the current position. For example, tapping row 3
        // while row 1 is selected sets selectedIndex to 3 and redraws rows 1 and 3.
        holder.container.setOnClickListener(new BgThumbClickListener(this, position));
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows the slot and not the drawable in it.
        return (long) position;
    }

    @Override
    public BgThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BgThumbViewHolder holder = new BgThumbViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_adapterbg, parent, false));
        // viewType equals the position (see getItemViewType), so the parent's id is set to the
        // position of whichever row is created last.
        parent.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row a unique view type, so RecyclerView recycles a
        // holder only for the same position.
        return position;
    }

    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
        // Rebinds every row, which hides the old overlay and shows the new one in one pass.
        notifyDataSetChanged();
    }
}
