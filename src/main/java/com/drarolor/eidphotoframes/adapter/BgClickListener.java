/*
 * Handles a tap on one background tile by building the image's full address (a fixed host prefix
 * plus the item's image path) and passing it to the hosting activity. Mode 1 goes to
 * SelectBGActivity and any other mode to SelectOtherBGActivity. In both cases a hidden lock icon
 * opens or selects the image at once, and a visible one shows a permission dialog with the same
 * address instead. The adapter's context must be the activity that matches its mode, or the cast
 * throws ClassCastException.
 */
package com.drarolor.eidphotoframes.adapter;

import android.view.View;

import com.drarolor.eidphotoframes.postermaker.newClass.SelectBGActivity;
import com.drarolor.eidphotoframes.postermaker.newClass.SelectOtherBGActivity;

class BgClickListener implements View.OnClickListener {
    BgImageAdapter.BgImageViewHolder holder;
    BgImageAdapter adapter;
    int position;

    /**
     * The position is the one captured when the holder was last bound; BgImageAdapter makes a new
     * listener on every bind, so it stays current.
     */
    BgClickListener(BgImageAdapter adapter, BgImageAdapter.BgImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Mode comes from the adapter's constructor and chooses which activity type the context is
        // cast to.
        if (adapter.mode == 1) {
            SelectBGActivity selectBgOnline = ((SelectBGActivity) this.adapter.context);
            // A hidden lock icon means the background is free to use
            if (holder.lockIcon.getVisibility() == View.GONE) {
                selectBgOnline.openEditorWithProfile("http://images.example/" + adapter.items.get(position).getImagePath());
                return;
            }
            selectBgOnline.showPermissionDialog("http://images.example/" + adapter.items.get(position).getImagePath());

        } else {
            SelectOtherBGActivity selectOtherBGActivity = ((SelectOtherBGActivity) this.adapter.context);
            if (holder.lockIcon.getVisibility() == View.GONE) {
                selectOtherBGActivity.selectProfile("http://images.example/" + adapter.items.get(position).getImagePath());
                return;
            } else {
                selectOtherBGActivity.showPermissionDialog("http://images.example/" + adapter.items.get(position).getImagePath());
                return;
            }
        }
    }
}
