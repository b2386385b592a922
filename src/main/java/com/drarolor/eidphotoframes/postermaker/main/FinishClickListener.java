/*
 * Click listener that finishes the PosterActivity2 it holds, ending that screen whichever view was
 * tapped.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PosterActivity2 activity;

    FinishClickListener(final PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
