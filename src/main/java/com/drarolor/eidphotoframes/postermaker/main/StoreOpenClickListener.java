/*
 * Click handler on FrameMainActivity that opens StoreActivity directly. Unlike
 * SelectBGClickListener it has no interstitial step, and since it does not call finish, the
 * current screen stays on the back stack.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.Intent;
import android.view.View;

import com.drarolor.eidphotoframes.adutil.StoreActivity;

class StoreOpenClickListener implements View.OnClickListener {
    final FrameMainActivity activity;

    StoreOpenClickListener(final FrameMainActivity frameMainActivity) {
        this.activity = frameMainActivity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(this.activity, StoreActivity.class);
        this.activity.startActivity(intent);
    }
}
