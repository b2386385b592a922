/*
 * Receives the result of an AmbilWarna color dialog: OK hands the chosen color to
 * PosterActivity2.applyTextColor, and cancel leaves the text color unchanged.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final PosterActivity2 activity;

    TextColorPickListener(PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {

    }

    @Override
    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        activity.applyTextColor(color);
    }
}
