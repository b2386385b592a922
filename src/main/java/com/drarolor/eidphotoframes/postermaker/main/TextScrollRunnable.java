/*
 * Runnable that calls textScrollView with the activity's scrollTarget as read when run executes,
 * not when it was posted.
 */
package com.drarolor.eidphotoframes.postermaker.main;

class TextScrollRunnable implements Runnable {
    final PosterActivity2 activity;

    TextScrollRunnable(PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textScrollView(activity.scrollTarget);
    }
}
