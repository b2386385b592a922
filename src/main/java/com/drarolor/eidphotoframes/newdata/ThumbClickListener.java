/*
 * Each thumbnail gets one of these with its position. A tap stores the position as the editor's
 * selection, redraws the list, then acts by the adapter's mode: 1 shapes, 2 filters, anything else
 * frames.
 */
package com.drarolor.eidphotoframes.newdata;

import android.view.View;

/**
 * A tap on a thumbnail of the panel: a shape becomes the movable mask, a filter is applied to the
 * photo, a frame is laid over it. The tapped thumbnail is marked selected.
 */
class ThumbClickListener implements View.OnClickListener {
    final EditactivityTwo.ThumbAdapter adapter;
    final int position;

    ThumbClickListener(EditactivityTwo.ThumbAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reaches the editor through its static instance rather than through the adapter.
        EditactivityTwo activity = EditactivityTwo.getInstance();
        activity.selectedIndex = position;
        // Redraws the list so the selected mark moves to the tapped thumbnail.
        adapter.notifyDataSetChanged();
        if (adapter.mMode == 1) {
            // The position indexes shapeOriginalNames, so it must match the adapter's order of
            // thumbnails.
            activity.maskBitmap = ImageUtils.loadAssetBitmap(adapter.context, "shape_original/" + activity.shapeOriginalNames[position]);
            activity.maskImageView.setImageBitmap(activity.maskBitmap);
            activity.maskLayout.setVisibility(View.VISIBLE);
            activity.maskImageView.setVisibility(View.VISIBLE);
        } else if (adapter.mMode == 2) {
            activity.applyFilter(position);
            // The filter is set first, then gpuImage gets currentBitmap again before the filtered
            // bitmap is read for display.
            activity.gpuImage.setImage(activity.currentBitmap);
            activity.mainImageView.setImageBitmap(activity.gpuImage.getBitmapWithFilterApplied());
        } else {
            // Every mode other than 1 and 2 loads a frame, indexed by position in
            // frameOriginalNames.
            activity.frameImageView.setImageBitmap(ImageUtils.loadAssetBitmap(adapter.context, "frame_original/" + activity.frameOriginalNames[position]));
        }
    }
}
