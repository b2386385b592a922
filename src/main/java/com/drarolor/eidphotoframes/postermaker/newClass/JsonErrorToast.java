/*
 * Runnable that FrameResponseListener posts with runOnUiThread. It shows a long toast with the
 * JSON parse error's message over its SelectBGActivity.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import android.annotation.SuppressLint;
import android.widget.Toast;

import org.json.JSONException;

class JsonErrorToast implements Runnable {
    final FrameResponseListener owner;
    final JSONException error;

    JsonErrorToast(FrameResponseListener owner, JSONException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void run() {
        Toast.makeText(owner.owner.activity, "Json parsing error: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
