/*
 * Runnable that triggers the click handling of PosterActivity2's actionButton through performClick
 * whenever it is run.
 */
package com.drarolor.eidphotoframes.postermaker.main;

class PerformClickRunnable implements Runnable {
    final PosterActivity2 activity;

    PerformClickRunnable(final PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.actionButton.performClick();
    }
}
