/*
 * Parses the frame-list JSON from a Volley response into ImageCategory objects on the owning
 * SelectBGActivity, then has it populate the thumbnails. The response must be an object with a
 * "logo" array. Each entry gives category_id, category_name and a category_list of images with id,
 * thumb_url and image_url, and each image is also tagged with its category's name. A JSONException
 * is logged and shown through JsonErrorToast.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import com.drarolor.eidphotoframes.model.ImageCategory;
import com.drarolor.eidphotoframes.model.ImageItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FrameResponseListener implements Response.Listener<String> {
    final SelectBGActivity.FetchFramesTask owner;

    FrameResponseListener(SelectBGActivity.FetchFramesTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The spinner hides before parsing starts, so it is also hidden when parsing fails.
            owner.activity.progressBar.setVisibility(View.INVISIBLE);
            JSONArray logoArray = new JSONObject(response).getJSONArray("logo");
            for (int i = 0; i < logoArray.length(); i++) {
                JSONObject categoryObj = logoArray.getJSONObject(i);
                int categoryId = categoryObj.getInt("category_id");
                String name = categoryObj.getString("category_name");
                JSONArray imagesArray = categoryObj.getJSONArray("category_list");
                ArrayList<ImageItem> imgArray = new ArrayList<>();
                for (int j = 0; j < imagesArray.length(); j++) {
                    JSONObject imgObj = imagesArray.getJSONObject(j);
                    imgArray.add(new ImageItem(imgObj.getInt("id"), imgObj.getString("thumb_url"), imgObj.getString("image_url"), name));
                }
                // Categories are appended to the existing list. If a later entry fails, the ones
                // already added stay, and populateThumbnails is then not called.
                owner.activity.categories.add(new ImageCategory(categoryId, name, imgArray));
            }
            owner.activity.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(owner.activity, LinearLayoutManager.VERTICAL, false));
            owner.activity.populateThumbnails();
        } catch (JSONException e) {
            Log.e("ftameSelectActivity", "Json parsing error: " + e.getMessage());
            owner.activity.runOnUiThread(new JsonErrorToast(this, e));
        }
    }
}
