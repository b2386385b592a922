/*
 * Receives the result of an AmbilWarna color dialog: OK hands the chosen color to
 * PosterActivity2.applyShadowColor, and cancel changes nothing.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class ShadowColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final PosterActivity2 activity;

    ShadowColorPickListener(PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {

    }

    @Override
    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        activity.applyShadowColor(color);
    }
}
