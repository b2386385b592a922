/*
 * Click handler for a custom-size dialog. It closes the dialog, reads width and height as integers
 * and has SelectBGActivity turn them into a ratio label, then opens the editor with that label.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

class ApplySizeListener implements View.OnClickListener {
    final SelectBGActivity activity;
    final Dialog dialog;
    final EditText widthInput;
    final EditText heightInput;

    ApplySizeListener(SelectBGActivity activity, Dialog dialog, EditText widthInput, EditText heightInput) {
        this.activity = activity;
        this.dialog = dialog;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before parsing. Empty or non-numeric input (NumberFormatException)
        // and a zero side (ArithmeticException) open no editor.
        dialog.dismiss();
        try {
            Log.e("WWWWW", "+++++++" + Integer.parseInt(widthInput.getText().toString()));
            Log.e("HHHHH", "+++++++" + Integer.parseInt(heightInput.getText().toString()));
            // Width and height are parsed again here. The log lines above already throw on bad
            // text, so this call is reached only with two valid integers.
            activity.openEditorWithRatio(activity.computeRatioLabel(Integer.parseInt(widthInput.getText().toString()), Integer.parseInt(heightInput.getText().toString())));
        } catch (NumberFormatException | ArithmeticException e) {
        }
    }
}
