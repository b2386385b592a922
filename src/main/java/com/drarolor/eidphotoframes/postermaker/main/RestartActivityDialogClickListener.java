/*
 * Click handler that relaunches SlashActivity. It takes the activity's original Intent, finishes
 * the current instance, starts a new one from that Intent, and closes the dialog it was given.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RestartActivityDialogClickListener implements View.OnClickListener {
    final SlashActivity activity;
    final Dialog dialog;

    RestartActivityDialogClickListener(SlashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        Intent mStartActivity = activity.getIntent();
        activity.finish();
        activity.startActivity(mStartActivity);
        dialog.dismiss();

    }
}
