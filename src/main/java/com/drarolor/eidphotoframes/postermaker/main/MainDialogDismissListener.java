/*
 * Click listener that dismisses the dialog it was given when tapped; the click has no other effect
 * on the FrameMainActivity it stores.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.view.View;

class MainDialogDismissListener implements View.OnClickListener {
    final FrameMainActivity activity;
    final Dialog dialog;

    MainDialogDismissListener(final FrameMainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
