/*
 * Opens one store entry's link when its card is tapped. StoreAdsAdapter creates one listener per
 * bound row, and a click starts an ACTION_VIEW intent for that row's URL from the adapter's
 * context.
 */
package com.drarolor.eidphotoframes.adutil;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AppLinkClickListener implements View.OnClickListener {
    final String url;
    final StoreAdsAdapter adapter;

    AppLinkClickListener(StoreAdsAdapter storeAdsAdapter, String string) {
        this.adapter = storeAdsAdapter;
        this.url = string;
    }

    public void onClick(View view) {
        this.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }
}
