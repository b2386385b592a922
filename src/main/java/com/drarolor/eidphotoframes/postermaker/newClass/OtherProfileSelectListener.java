/*
 * Keeps the activity, the chosen image name and the dialog it was built for. A click either shows
 * the activity's rewarded video or calls selectProfile directly, then dismisses the see-more
 * dialog and this dialog in that order, whichever branch ran.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import android.app.Dialog;
import android.view.View;

/**
 * Handles the yes button of SelectOtherBGActivity's locked-image dialog.
 */
class OtherProfileSelectListener implements View.OnClickListener {
    final SelectOtherBGActivity activity;
    final String profileName;
    final Dialog dialog;

    OtherProfileSelectListener(SelectOtherBGActivity activity, String profileName, Dialog dialog) {
        this.activity = activity;
        this.profileName = profileName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A loaded rewarded video plays; otherwise the image is chosen as a free one is.
        if (activity.rewardedVideoAd.isLoaded()) {
            activity.rewardedVideoAd.show();
        } else {
            activity.selectProfile(profileName);
        }
        // Both dismissals happen as soon as show() returns, not after the video ends.
        activity.dismissSeeMoreDialog();
        dialog.dismiss();
    }
}
