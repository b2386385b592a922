package com.drarolor.eidphotoframes.postermaker.newClass;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Download failures are ignored, and no categories are added.
 */
class FrameErrorListener implements Response.ErrorListener {
    final SelectBGActivity.FetchFramesTask owner;

    FrameErrorListener(SelectBGActivity.FetchFramesTask owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
