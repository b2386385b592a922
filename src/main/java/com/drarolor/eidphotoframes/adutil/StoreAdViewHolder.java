/*
 * Looks up the four views of one store_item row once, so StoreAdsAdapter can fill them on every
 * bind. The fields are package-private and are assigned only in this constructor.
 */
package com.drarolor.eidphotoframes.adutil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drarolor.eidphotoframes.R;

public class StoreAdViewHolder extends RecyclerView.ViewHolder {
    CardView cardView;
    ImageView appIcon;
    TextView appName;
    TextView appDesc;
    public StoreAdViewHolder(View itemView) {
        super(itemView);
        this.cardView = itemView.findViewById(R.id.card_view);
        this.appIcon = itemView.findViewById(R.id.appIcon);
        this.appName = itemView.findViewById(R.id.appName);
        this.appDesc = itemView.findViewById(R.id.appDesc);
    }
}
