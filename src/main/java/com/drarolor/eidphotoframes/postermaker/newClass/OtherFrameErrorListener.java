/*
 * Volley's error callback for SelectOtherBGActivity's background list: onErrorResponse has an
 * empty body, so a failed request leaves the categories unchanged and no toast or log appears.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Download failures are ignored, and no categories are added.
 */
class OtherFrameErrorListener implements Response.ErrorListener {
    final SelectOtherBGActivity activity;

    OtherFrameErrorListener(SelectOtherBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
