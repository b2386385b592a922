/*
 * Opens the see-more dialog of a SelectOtherBGActivity for the tapped SnapOtherAdapter section,
 * passing the row position and the section title.
 */
package com.drarolor.eidphotoframes.adapter;

import android.view.View;

import com.drarolor.eidphotoframes.model.ImageSection;
import com.drarolor.eidphotoframes.postermaker.newClass.SelectOtherBGActivity;

class SnapOtherClickListener implements View.OnClickListener {
    final int position;
    final SnapOtherAdapter adapter;
    final ImageSection item;

    SnapOtherClickListener(SnapOtherAdapter adapter, int position, ImageSection item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Both branches make the same call, so mode does not change the result; the context must
        // be a SelectOtherBGActivity in either case.
        if (this.adapter.mode == 1) {
            ((SelectOtherBGActivity) this.adapter.context).showSeeMoreDialog(position, item.getTitle());
        } else {
            ((SelectOtherBGActivity) this.adapter.context).showSeeMoreDialog(position, item.getTitle());
        }
    }
}
