/*
 * Runnable that holds a view and, when run, passes it to PosterActivity2.textScrollView; it is the
 * text counterpart of StickerScrollRunnable2.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

class TextScrollRunnable2 implements Runnable {
    final PosterActivity2 activity;
    final View view;

    TextScrollRunnable2(final PosterActivity2 activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        this.activity.textScrollView(this.view);
    }
}
