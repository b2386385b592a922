/*
 * Closes the app after the exit splash has shown.
 */
package com.drarolor.eidphotoframes.postermaker.main;

/**
 * Ends the app once the exit splash has shown for its delay.
 */
class ExitSplashRunnable implements Runnable {
    final FrameMainActivity activity;

    ExitSplashRunnable(final FrameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // finishAffinity finishes this activity and every activity below it in the same task with
        // the same affinity.
        this.activity.finishAffinity();
    }
}
