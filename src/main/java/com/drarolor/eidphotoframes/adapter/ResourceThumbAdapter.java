/*
 * Shows a strip of drawable thumbnails, given as resource ids, and marks one selected entry with
 * an overlay. Selection is held in selectedIndex. It changes through setSelectedIndex, which
 * redraws every row, or through ResourceClickListener, which redraws the old and new rows. The id
 * array can be swapped with setResourceIds. Every position has its own view type, so holders are
 * reused only for the same position.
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

public class ResourceThumbAdapter extends RecyclerView.Adapter<ResourceThumbAdapter.ResourceViewHolder> {
    Context context;
    int[] resourceIds;
    /**
     * Starts at 500, so with fewer than 501 entries nothing is highlighted until a selection is
     * made.
     */
    int selectedIndex = 500;

    public static class ResourceViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout container;
        ImageView selectedOverlay;

        public ResourceViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.item_image);
            selectedOverlay = v.findViewById(R.id.view_image);
            container = v.findViewById(R.id.lay);
        }
    }

    public ResourceThumbAdapter(Context context, int[] resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;
    }

    @Override
    public int getItemCount() {
        return this.resourceIds.length;
    }

    @Override
    public void onBindViewHolder(ResourceViewHolder holder, int position) {
        // Boxing the id as an Integer makes Glide load it as a drawable resource.
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this.context).load(Integer.valueOf(this.resourceIds[position]));
        requestBuilder.thumbnail(0.1f);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestBuilder.centerCrop()).dontAnimate()).placeholder(R.drawable.no_image)).error(R.drawable.no_image)).into(holder.image);
        ImageView imageView;
        int visibility;
        // Only the selected row shows the overlay; INVISIBLE keeps its space, so row size does not
        // change.
        if (this.selectedIndex == position) {
            imageView = holder.selectedOverlay;
            visibility = View.VISIBLE;
        } else {
            imageView = holder.selectedOverlay;
            visibility = View.INVISIBLE;
        }
        imageView.setVisibility(visibility);
        // Each bind attaches a listener holding the current position.
        holder.container.setOnClickListener(new ResourceClickListener(this, position));
    }

    /**
     * Replaces the array without notifying, so the list redraws only on a later notify call such
     * as setSelectedIndex.
     */
    public void setResourceIds(int[] resourceIds) {
        this.resourceIds = resourceIds;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ResourceViewHolder holder = new ResourceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_adapter, parent, false));
        // viewType equals the position, so the parent's id becomes the position of the last row
        // created.
        parent.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct type per position means RecyclerView never moves a holder from one position
        // to another.
        return position;
    }

    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }
}
