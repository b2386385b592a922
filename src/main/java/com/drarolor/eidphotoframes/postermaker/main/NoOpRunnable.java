/*
 * Runnable that holds a PosterActivity2 reference and whose run method does nothing.
 */
package com.drarolor.eidphotoframes.postermaker.main;

class NoOpRunnable implements Runnable {
    final PosterActivity2 activity;

    NoOpRunnable(PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
