/*
 * Click handler that asks PosterActivity2.incrementScale to apply the "incrX" step.
 * DecrementClickListener sends "decX" to the same method.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

class IncrementClickListener implements View.OnClickListener {
    final PosterActivity2 activity;

    IncrementClickListener(final PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.incrementScale("incrX");
    }
}
