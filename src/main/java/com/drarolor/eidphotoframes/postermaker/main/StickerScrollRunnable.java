/*
 * Runnable that calls stickerScrollView with the activity's scrollTarget as read when run
 * executes, not when the runnable was posted.
 */
package com.drarolor.eidphotoframes.postermaker.main;

class StickerScrollRunnable implements Runnable {
    final PosterActivity2 activity;

    StickerScrollRunnable(PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stickerScrollView(activity.scrollTarget);
    }
}
