/*
 * Click listener that calls showRateDialog on the FrameMainActivity it holds each time it is
 * tapped, whichever view was clicked.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

class ActivityMenuClickListener implements View.OnClickListener {
    final FrameMainActivity activity;

    ActivityMenuClickListener(final FrameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.showRateDialog();
    }
}
