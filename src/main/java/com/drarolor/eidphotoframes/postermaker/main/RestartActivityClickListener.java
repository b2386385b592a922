/*
 * Click handler that restarts SlashActivity. It reads the launching Intent before finish, starts
 * the activity again with that same Intent, and then dismisses the dialog.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RestartActivityClickListener implements View.OnClickListener {
    final SlashActivity activity;
    final Dialog dialog;

    RestartActivityClickListener(SlashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent mStartActivity = activity.getIntent();
        activity.finish();
        activity.startActivity(mStartActivity);
        dialog.dismiss();
    }
}
