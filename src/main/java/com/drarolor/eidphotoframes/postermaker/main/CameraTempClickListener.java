/*
 * Click handler that launches the camera for a result. It first stores the target file in the
 * activity's tempImageFile field so the result handling can find the photo there, and then
 * dismisses the dialog.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import android.provider.MediaStore;

/**
 * Captures a camera photo into temp.jpg at the root of external storage, under REQUEST_CAMERA_FILE.
 */
class CameraTempClickListener implements View.OnClickListener {
    final PosterActivity2 activity;
    final Dialog dialog;

    CameraTempClickListener(final PosterActivity2 activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The same fixed name is used for every capture, so each new photo replaces the previous
        // temp.jpg.
        this.activity.tempImageFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        // EXTRA_OUTPUT asks the camera app to write the full image to this file Uri instead of
        // returning it in the result.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(this.activity.tempImageFile));
        this.activity.startActivityForResult(cameraIntent, PosterActivity2.REQUEST_CAMERA_FILE);
        this.dialog.dismiss();
    }
}
