/*
 * Click listener that sends the "decY" move command to the PosterActivity2 each time it is tapped.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

class DecreaseYClickListener implements View.OnClickListener {
    final PosterActivity2 activity;

    DecreaseYClickListener(final PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.moveView("decY");
    }
}
