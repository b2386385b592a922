/*
 * Broadcast receiver for PosterActivity2 that, on any received intent, hands the static
 * ImageUtils.croppedResult and previewBitmap to applyEditedImage.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarolor.eidphotoframes.newdata.ImageUtils;

class PosterBroadcastReceiver extends BroadcastReceiver {
    final PosterActivity2 activity;

    PosterBroadcastReceiver(final PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The intent is not read; the edited images travel through the static fields instead.
        this.activity.applyEditedImage(ImageUtils.croppedResult, ImageUtils.previewBitmap);
    }
}
