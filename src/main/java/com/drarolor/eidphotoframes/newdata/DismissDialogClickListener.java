/*
 * Click handler that dismisses the dialog it was built with and does nothing else.
 */
package com.drarolor.eidphotoframes.newdata;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final ShareImageActivityNew activity;
    final Dialog dialog;

    DismissDialogClickListener(ShareImageActivityNew activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the dialog closes, so the activity stays on screen.
        dialog.dismiss();
    }
}
