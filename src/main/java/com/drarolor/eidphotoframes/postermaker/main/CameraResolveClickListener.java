/*
 * Click handler for a dialog option: it asks the owning PosterActivity2 to start an image-capture
 * intent for a result, then dismisses the dialog whether or not a camera app was found.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.provider.MediaStore;

/**
 * Camera capture under REQUEST_CAMERA_THUMBNAIL with no output file.
 */
class CameraResolveClickListener implements View.OnClickListener {
    final PosterActivity2 activity;
    final Dialog dialog;

    CameraResolveClickListener(final PosterActivity2 activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(final View v) {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE. The
        // check skips the launch, and the ActivityNotFoundException it would throw, so the click
        // then only closes the dialog.
        if (cameraIntent.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivityForResult(cameraIntent, PosterActivity2.REQUEST_CAMERA_THUMBNAIL);
        }
        this.dialog.dismiss();
    }
}
