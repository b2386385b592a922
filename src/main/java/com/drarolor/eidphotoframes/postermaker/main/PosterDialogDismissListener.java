/*
 * Click listener that dismisses its dialog when tapped; the stored PosterActivity2 is not changed
 * by the click.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.view.View;

class PosterDialogDismissListener implements View.OnClickListener {
    final PosterActivity2 activity;
    final Dialog dialog;

    PosterDialogDismissListener(final PosterActivity2 activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
