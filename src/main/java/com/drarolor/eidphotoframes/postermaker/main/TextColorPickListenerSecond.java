/*
 * Listener for an AmbilWarna color dialog. Confirming passes the selected color to
 * PosterActivity2.applyTextColor, and cancelling makes no change.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorPickListenerSecond implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final PosterActivity2 activity;

    TextColorPickListenerSecond(PosterActivity2 activity) {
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
