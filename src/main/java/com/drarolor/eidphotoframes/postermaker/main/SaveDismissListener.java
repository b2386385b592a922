/*
 * Dismiss listener that turns PosterActivity2.saveSuccess into the next step after a save. On
 * success it toasts the saved path and opens ShareImageActivityNew with that path and way
 * "Poster", going through the shared interstitial first when one is loaded. On failure it shows a
 * themed alert with the memoryerror message and a single OK button.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.newdata.ShareImageActivityNew;

class SaveDismissListener implements DialogInterface.OnDismissListener {
    final PosterActivity2 activity;

    SaveDismissListener(final PosterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onDismiss(final DialogInterface dialog) {
        if (this.activity.saveSuccess) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.saved) + " " + this.activity.savedImagePath, Toast.LENGTH_SHORT).show();
            // When an ad is ready, the share screen is opened later by
            // ShareAfterAdCallback.onAdClosed, which also requests the next ad.
            if (PosterActivity2.interstitialAd.isLoaded()) {
                PosterActivity2.interstitialAd.show();
                PosterActivity2.interstitialAd.setAdListener(new ShareAfterAdCallback(this));
            } else {
                // No ad was ready, so a new one is requested for the next save while the share
                // screen opens right away.
                PosterActivity2.interstitialAd.loadAd(new AdRequest.Builder().build());
                final Intent intent = new Intent(this.activity, ShareImageActivityNew.class);
                intent.putExtra("uri", this.activity.savedImagePath);
                intent.putExtra("way", "Poster");
                this.activity.startActivity(intent);
            }
        } else {
            final AlertDialog errorDialog = new AlertDialog.Builder(this.activity, android.R.style.Theme_DeviceDefault_Dialog)
                    .setMessage(AnimationUtils2.typefacedText(this.activity, Typeface.DEFAULT, R.string.memoryerror))
                    .setPositiveButton(AnimationUtils2.typefacedText(this.activity, Typeface.DEFAULT, R.string.ok), new OkClickListener()).create();
            // The animation style is set on the window before show() so that it also applies to
            // the first appearance.
            errorDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
            errorDialog.show();
        }
    }

    /**
     * Positive-button handler that only closes the error alert.
     */
    class OkClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
        }
    }
}
