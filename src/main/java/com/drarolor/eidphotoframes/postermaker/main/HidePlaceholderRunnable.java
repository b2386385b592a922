/*
 * Runnable that switches PosterActivity2 from its placeholder to its content by hiding one static
 * view and showing the other.
 */
package com.drarolor.eidphotoframes.postermaker.main;
import android.view.View;

class HidePlaceholderRunnable implements Runnable {
    final PosterActivity2 activity;

    HidePlaceholderRunnable(final PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The static placeholder is swapped out for the content.
        PosterActivity2.placeholderView.setVisibility(View.GONE);
        // Both views are static fields, so they must be assigned before this runs.
        PosterActivity2.contentView.setVisibility(View.VISIBLE);
    }
}
