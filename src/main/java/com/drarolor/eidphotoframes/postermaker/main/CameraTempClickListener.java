package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

/**
 * Captures a camera photo into temp.jpg at the root of external storage, under request code 50.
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
        final Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // A fixed name, so each capture overwrites the last; the field keeps the file the camera
        // writes to.
        this.activity.tempImageFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        cameraIntent.putExtra("output", Uri.fromFile(this.activity.tempImageFile));
        this.activity.startActivityForResult(cameraIntent, 50);
        this.dialog.dismiss();
    }
}
