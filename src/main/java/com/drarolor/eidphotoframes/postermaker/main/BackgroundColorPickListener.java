/*
 * Receives the result of an AmbilWarna color dialog: OK passes the chosen color to
 * PosterActivity2.applyBackgroundColor, and cancel leaves everything as it was.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final PosterActivity2 activity;

    BackgroundColorPickListener(PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {

    }

    @Override
    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        activity.applyBackgroundColor(color);
    }
}
