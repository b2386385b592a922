package com.drarolor.eidphotoframes.postermaker.newClass;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A download failure adds no categories: the spinner hides and a toast says so.
 */
class FrameErrorListener implements Response.ErrorListener {
    final SelectBGActivity.FetchFramesTask owner;

    FrameErrorListener(SelectBGActivity.FetchFramesTask owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.activity.progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(owner.activity, "Couldn't get json from server.", Toast.LENGTH_LONG).show();
    }
}
