/*
 * Holds the VersionCheckTask and reaches the activity through its frameActivity field; the button
 * index is ignored, so every dialog button using this listener opens the store page.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.DialogInterface;

/**
 * The update dialog's UPDATE: opens this app's store page.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {
    final FrameMainActivity.VersionCheckTask owner;

    UpdateClickListener(final FrameMainActivity.VersionCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        this.owner.frameActivity.openStorePage();
    }
}
