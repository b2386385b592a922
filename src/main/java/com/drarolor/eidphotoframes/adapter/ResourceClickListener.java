/*
 * Moves a ResourceThumbAdapter's selection to the tapped position in the same way
 * BgThumbClickListener does, redrawing the old row and then the new one.
 */
package com.drarolor.eidphotoframes.adapter;

import android.view.View;

class ResourceClickListener implements View.OnClickListener {
    ResourceThumbAdapter adapter;
    int position;

    ResourceClickListener(ResourceThumbAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ResourceThumbAdapter resourceThumbAdapter =adapter;
        // Notifies the old index before it is overwritten so that its row drops the overlay.
        resourceThumbAdapter.notifyItemChanged(resourceThumbAdapter.selectedIndex);
        resourceThumbAdapter.selectedIndex = position;
        resourceThumbAdapter.notifyItemChanged(resourceThumbAdapter.selectedIndex);
    }
}
