/*
 * Keeps the FrameMainActivity and the rate Dialog given to its constructor; on a click it
 * dismisses the dialog first and only then calls the activity's openStorePage.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.view.View;

/**
 * The rate dialog's yes: closes the dialog and opens this app's store page.
 */
class RateYesClickListener implements View.OnClickListener {
    final FrameMainActivity activity;
    final Dialog dialog;

    RateYesClickListener(final FrameMainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
        this.activity.openStorePage();
    }
}
