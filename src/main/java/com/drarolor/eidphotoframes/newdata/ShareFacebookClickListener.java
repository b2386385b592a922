package com.drarolor.eidphotoframes.newdata;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarolor.eidphotoframes.R;

import java.io.File;

class ShareFacebookClickListener implements View.OnClickListener {

    final ShareImageActivityNew activity;
    /** The app that receives the image; null lets the chooser offer every app. */
    final String targetPackage;

    ShareFacebookClickListener(ShareImageActivityNew activity) {
        this(activity, "com.facebook.orca");
    }

    ShareFacebookClickListener(ShareImageActivityNew activity, String targetPackage) {
        this.activity = activity;
        this.targetPackage = targetPackage;
    }

    @Override
    public void onClick(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Limited to the target package, so the chooser offers only that app's targets.
        // The image goes as a file Uri built from imageUri's path.
        shareIntent.setPackage(targetPackage);
        File file = new File(activity.imageUri.getPath());
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.app_name)));
    }
}
