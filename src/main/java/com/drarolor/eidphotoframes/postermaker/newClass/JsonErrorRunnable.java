/*
 * Shows a long toast with a JSON parse error's message, over the activity of the
 * OtherFrameResponseListener that created it.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import android.annotation.SuppressLint;
import android.widget.Toast;

import org.json.JSONException;

class JsonErrorRunnable implements Runnable {
    final OtherFrameResponseListener owner;
    final JSONException error;

    JsonErrorRunnable(OtherFrameResponseListener owner, JSONException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void run() {
        Toast.makeText(owner.activity, "Json parsing error: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
