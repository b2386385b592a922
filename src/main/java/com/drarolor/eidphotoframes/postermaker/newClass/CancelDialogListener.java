/*
 * Dismisses the given dialog on click and leaves the activity untouched. showPermissionDialog
 * wires it to the dialog's "no" button.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final Activity activity;
    final Dialog dialog;

    CancelDialogListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
