/*
 * Runnable that hides the loading view held in a static field of PosterActivity2, setting it to
 * GONE so it also gives up its layout space.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

class HideLoaderRunnable implements Runnable {
    final PosterActivity2 activity;

    HideLoaderRunnable(PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PosterActivity2.loadingView.setVisibility(View.GONE);
    }
}
