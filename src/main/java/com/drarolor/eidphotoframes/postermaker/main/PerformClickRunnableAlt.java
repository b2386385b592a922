/*
 * Runnable with the same effect as PerformClickRunnable: running it calls performClick on
 * PosterActivity2's actionButton, which invokes that button's click listener.
 */
package com.drarolor.eidphotoframes.postermaker.main;

class PerformClickRunnableAlt implements Runnable {
    final PosterActivity2 activity;

    PerformClickRunnableAlt(final PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.actionButton.performClick();
    }
}
