/*
 * Turns the Volley response string into ImageCategory objects, appends them to
 * SelectOtherBGActivity.categories, and then calls showThumbnails to display them. Every ImageItem
 * carries the name of its category.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import android.util.Log;

import com.android.volley.Response;
import com.drarolor.eidphotoframes.model.ImageCategory;
import com.drarolor.eidphotoframes.model.ImageItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * SelectOtherBGActivity's side of FrameResponseListener: parses {"logo":[{category_id, category_name,
 * category_list:[{id, thumb_url, image_url}]}]} into the screen's categories and shows them.
 */
class OtherFrameResponseListener implements Response.Listener<String> {
    final SelectOtherBGActivity activity;

    OtherFrameResponseListener(SelectOtherBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A missing key or a value of the wrong type throws JSONException and jumps to the
            // catch; categories parsed before the failure stay in the list, but showThumbnails is
            // not called.
            JSONArray logoArray = new JSONObject(response).getJSONArray("logo");
            for (int i = 0; i < logoArray.length(); i++) {
                JSONObject categoryObj = logoArray.getJSONObject(i);
                String name = categoryObj.getString("category_name");
                JSONArray imagesArray = categoryObj.getJSONArray("category_list");
                ArrayList<ImageItem> imgArray = new ArrayList<>();
                for (int j = 0; j < imagesArray.length(); j++) {
                    JSONObject imgObj = imagesArray.getJSONObject(j);
                    imgArray.add(new ImageItem(imgObj.getInt("id"), imgObj.getString("thumb_url"), imgObj.getString("image_url"), name));
                }
                // A category is appended only after all of its items have parsed, so none is added
                // half-filled.
                activity.categories.add(new ImageCategory(categoryObj.getInt("category_id"), name, imgArray));
            }
            activity.showThumbnails();
        } catch (JSONException e) {
            Log.e("frameSelectActivity", "Json parsing error: " + e.getMessage());
            // The error is logged at once, and JsonErrorRunnable then runs on the UI thread with
            // the exception.
            activity.runOnUiThread(new JsonErrorRunnable(this, e));
        }
    }
}
