/*
 * Click handler that asks PosterActivity2.incrementScale to apply the "decX" step.
 * IncrementClickListener passes "incrX" to the same method.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

class DecrementClickListener implements View.OnClickListener {
    final PosterActivity2 activity;

    DecrementClickListener(final PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.incrementScale("decX");
    }
}
