/*
 * Moves a BgThumbAdapter's selection to the tapped position.
 */
package com.drarolor.eidphotoframes.adapter;

import android.view.View;

class BgThumbClickListener implements View.OnClickListener {
    BgThumbAdapter adapter;
    int position;

    BgThumbClickListener(BgThumbAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BgThumbAdapter resourceThumbAdapter = adapter;
        // The old index is notified before it is overwritten so that its row rebinds without the
        // overlay; the second call then redraws the new row with it.
        resourceThumbAdapter.notifyItemChanged(resourceThumbAdapter.selectedIndex);
        resourceThumbAdapter.selectedIndex = position;
        resourceThumbAdapter.notifyItemChanged(resourceThumbAdapter.selectedIndex);
    }
}
