/*
 * Button listener for a dialog shown from FrameMainActivity.VersionCheckTask; pressing the button
 * just dismisses the dialog, whichever button index is passed.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final FrameMainActivity.VersionCheckTask owner;

    DialogOkListener(final FrameMainActivity.VersionCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
