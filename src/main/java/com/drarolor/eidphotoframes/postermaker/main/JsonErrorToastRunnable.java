/*
 * Runnable that shows a long toast with the JSON parse error's message on behalf of
 * FrameMainActivity.VersionCheckTask.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.widget.Toast;

import org.json.JSONException;

class JsonErrorToastRunnable implements Runnable {
    final FrameMainActivity.VersionCheckTask task;
    final JSONException error;

    JsonErrorToastRunnable(final FrameMainActivity.VersionCheckTask task, final JSONException error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        // The text is the prefix followed by getMessage(); a null message appears as "null"
        // through string concatenation.
        Toast.makeText(this.task.frameActivity.getApplicationContext(), "Json parsing error: " + this.error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
