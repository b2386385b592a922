/*
 * Shows a JSON array of app entries as RecyclerView cards. Each bind reads its object's name,
 * description, icon URL and link, loads the icon with Glide, and attaches an AppLinkClickListener
 * to the card. Rows scale in the first time a new furthest position is bound.
 */
package com.drarolor.eidphotoframes.adutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.drarolor.eidphotoframes.R;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreAdsAdapter extends RecyclerView.Adapter<StoreAdViewHolder> {
    Context context;
    JSONArray ads;
    LayoutInflater inflater;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on the first bind.
     */
    private int lastAnimatedPosition = -1;

    public StoreAdsAdapter(Context context, JSONArray ads) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.ads = ads;
    }

    public StoreAdViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StoreAdViewHolder(this.inflater.inflate(R.layout.store_item, viewGroup, false));
    }

    public void onBindViewHolder(StoreAdViewHolder holder, int position) {
       animateItem(holder.itemView,position);
        try {
            JSONObject adObject = this.ads.getJSONObject(position);

            // If a key is missing, getString throws. The exception is printed, and the recycled
            // holder keeps whatever its previous binding left in it.
            String iconUrl = adObject.getString("iconURL");
            String appUrl = adObject.getString("appURL");
            holder.appName.setText(adObject.getString("appName"));
            holder.appDesc.setText(adObject.getString("appDecription"));
            com.bumptech.glide.Glide.with( this.context ).load( iconUrl).into( holder.appIcon );
            holder.cardView.setOnClickListener( new AppLinkClickListener( this, appUrl ) );
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public int getItemCount() {
        return this.ads.length();
    }

    private void animateItem( View view, int position )
    {
        // Only positions beyond every earlier one are animated, so scrolling back up does not
        // replay the effect. For example, after positions 0 to 5 are bound, rebinding 3 does
        // nothing, while binding 6 animates.
        if ( position > lastAnimatedPosition )
        {
            ScaleAnimation anim = new ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f ,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);


            // nextInt(501) yields 0 to 500 inclusive, so each row grows from its centre over a
            // random time of up to half a second.
            anim.setDuration (new Random().nextInt( 501 ));
            view.startAnimation (anim);
            lastAnimatedPosition = position;
        }
    }
}
