/*
 * Keeps a reference to the share screen for its native-ad callbacks. It overrides no AdListener
 * method, so every ad event gets AdListener's default handling.
 */
package com.drarolor.eidphotoframes.newdata;

import com.google.android.gms.ads.AdListener;

/**
 * The share screen's native ad events: a failed load leaves the banner place empty.
 */
class AdLoaderListener extends AdListener {
    final ShareImageActivityNew activity;

    AdLoaderListener(ShareImageActivityNew activity) {
        this.activity = activity;
    }
}
