/*
 * Keeps the VersionCheckTask only to reach its frameActivity, whose application context shows a
 * long toast; because run shows UI, it has to run on a thread allowed to do so.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.widget.Toast;

/**
 * Says in a toast that the version list could not be fetched, like JsonErrorToastRunnable does for
 * a list that does not parse.
 */
class VersionFetchErrorRunnable implements Runnable {
    final FrameMainActivity.VersionCheckTask task;

    VersionFetchErrorRunnable(final FrameMainActivity.VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.frameActivity.getApplicationContext(), "Couldn't get json from server.", Toast.LENGTH_LONG).show();
    }
}
