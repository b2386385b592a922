/*
 * Runnable that passes PosterActivity2's scrollTarget, read at the moment run executes, to
 * stickerScrollView on that same activity.
 */
package com.drarolor.eidphotoframes.postermaker.main;

class StickerScrollRunnableAlt implements Runnable {
    final PosterActivity2 activity;

    StickerScrollRunnableAlt(PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stickerScrollView(activity.scrollTarget);
    }
}
