/*
 * Runnable that carries a view so that a call to PosterActivity2.stickerScrollView can be
 * deferred, for example by posting it, and made with that view when it runs.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

class StickerScrollRunnable2 implements Runnable {
    final PosterActivity2 activity;
    final View view;

    StickerScrollRunnable2(final PosterActivity2 activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        this.activity.stickerScrollView(this.view);
    }
}
