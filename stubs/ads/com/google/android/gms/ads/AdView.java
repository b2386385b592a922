/* Stand-in for the Google Mobile Ads SDK's banner AdView (see MobileAds): an empty frame that reports its load. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener listener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the request and shows nothing; the SDK shows a fetched banner.
     */
    public void loadAd(AdRequest request) {
        MobileAds.reportLoad(() -> listener);
    }
}
