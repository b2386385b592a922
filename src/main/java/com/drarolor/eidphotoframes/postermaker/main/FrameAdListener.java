/*
 * Ad listener for FrameMainActivity whose only override, onAdFailedToLoad, does nothing, so load
 * failures pass silently.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import com.google.android.gms.ads.AdListener;

class FrameAdListener extends AdListener {
    final FrameMainActivity activity;

    FrameAdListener(final FrameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(final int errorCode) {
    }
}
