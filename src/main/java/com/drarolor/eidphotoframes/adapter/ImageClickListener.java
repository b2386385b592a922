/*
 * Handles a tap on one image card and sends the image's full path, built from a fixed host prefix
 * and the item's image path, to the screen that hosts the adapter. The adapter's mode picks the
 * activity type the context is cast to, and the holder's lock icon decides between using the image
 * right away and showing a permission dialog.
 */
package com.drarolor.eidphotoframes.adapter;

import android.view.View;

import com.drarolor.eidphotoframes.model.ImageItem;
import com.drarolor.eidphotoframes.postermaker.newClass.SelectBGActivity;
import com.drarolor.eidphotoframes.postermaker.newClass.SelectOtherBGActivity;

class ImageClickListener implements View.OnClickListener {

    final  ImageListAdapter.ImageViewHolder holder;
    final ImageListAdapter adapter;
    final ImageItem photoItem;

    ImageClickListener(ImageListAdapter adapter, ImageListAdapter.ImageViewHolder holder, ImageItem photoItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.photoItem = photoItem;
    }

    @Override
    public void onClick(View v) {
        // Mode 1 expects the context to be a SelectBGActivity and any other mode a
        // SelectOtherBGActivity; a context of another type makes the cast throw
        // ClassCastException.
        if (this.adapter.mode == 1) {
            SelectBGActivity selectBGActivity = (SelectBGActivity) this.adapter.context;
            selectBGActivity.dismissSeeMoreDialog();
            // The lock icon's visibility, set in ImageListAdapter.onBindViewHolder, is the only
            // unlock check here: GONE means the image can be used directly.
            if (holder.lockView.getVisibility() == View.GONE) {
                selectBGActivity.openEditorWithProfile("http://images.example/" + photoItem.getImagePath());
                selectBGActivity.dismissSeeMoreDialog();
            } else {
                selectBGActivity.showPermissionDialog("http://images.example/" + photoItem.getImagePath());
            }
        } else {
            SelectOtherBGActivity selectOtherBGActivity = (SelectOtherBGActivity) this.adapter.context;
            selectOtherBGActivity.dismissSeeMoreDialog();
            if (holder.lockView.getVisibility() == View.GONE) {
                selectOtherBGActivity.returnWithProfile("http://images.example/" + photoItem.getImagePath());
                selectOtherBGActivity.dismissSeeMoreDialog();
            } else {
                selectOtherBGActivity.showPermissionDialog("http://images.example/" + photoItem.getImagePath());
            }
        }
    }
}
