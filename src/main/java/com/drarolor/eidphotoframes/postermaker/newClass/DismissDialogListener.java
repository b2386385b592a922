/*
 * Dismisses the given dialog on click. The SelectBGActivity reference is kept, but onClick does
 * nothing else with it.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final SelectBGActivity activity;
    final Dialog dialog;

    DismissDialogListener(SelectBGActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
