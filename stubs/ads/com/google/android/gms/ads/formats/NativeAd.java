/* Stand-in for the Google Mobile Ads SDK's NativeAd (see MobileAds): only its Image is used. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public static class Image {
        private final Drawable drawable;

        /**
         * Concrete here and built from a drawable; the SDK's Image is abstract.
         */
        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
