/*
 * Runnable that swaps two static views of PosterActivity2: the loading view becomes GONE and the
 * result view becomes VISIBLE.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

class ShowResultRunnable implements Runnable {
    final PosterActivity2 activity;

    ShowResultRunnable(PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PosterActivity2.loadingView.setVisibility(View.GONE);
        PosterActivity2.resultView.setVisibility(View.VISIBLE);
    }
}
