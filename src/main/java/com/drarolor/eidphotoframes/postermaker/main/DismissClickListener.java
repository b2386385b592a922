/*
 * Click handler that only closes the dialog it was built with. ExitConfirmClickListener takes the
 * same two arguments but goes on to the ad and the exit dialog.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final FrameMainActivity activity;
    final Dialog dialog;

    DismissClickListener(final FrameMainActivity frameMainActivity, final Dialog dialog) {
        this.activity = frameMainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
