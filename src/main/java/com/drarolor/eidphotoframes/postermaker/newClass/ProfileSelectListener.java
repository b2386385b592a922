package com.drarolor.eidphotoframes.postermaker.newClass;

import android.app.Dialog;
import android.view.View;

/**
 * Handles the yes button of the profile dialog.
 */
class ProfileSelectListener implements View.OnClickListener {
    final SelectBGActivity activity;
    final String profileName;
    final Dialog dialog;

    ProfileSelectListener(SelectBGActivity activity, String profileName, Dialog dialog) {
        this.activity = activity;
        this.profileName = profileName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If a rewarded video is loaded it is shown and the editor is not opened here. Otherwise the profile
        // opens directly.
        if (activity.rewardedVideoAd.isLoaded()) {
            activity.rewardedVideoAd.show();
        } else {
            activity.openEditorWithProfile(profileName);
        }

        // Both dialogs close on either branch.
        activity.dismissSeeMoreDialog();
        dialog.dismiss();
    }
}
