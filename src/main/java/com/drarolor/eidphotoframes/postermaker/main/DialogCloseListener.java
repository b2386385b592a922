/*
 * Click listener that closes the dialog it was built with; a tap has no other effect on the
 * activity or anything else.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final PosterActivity2 activity;
    final Dialog dialog;

    DialogCloseListener(final PosterActivity2 activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
