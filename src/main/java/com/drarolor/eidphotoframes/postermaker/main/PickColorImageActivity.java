/*
 * Full-screen screen that shows PosterActivity2.pickerBitmap scaled to fit and lets a touch
 * listener sample it for a color. The outcome goes back to PosterActivity2.instance through
 * ItemSelectionCallback.onItemSelected. The way and visiPosition extras pass through unchanged and
 * come back with the result. Done reports the current color field, while the back arrow and the
 * system back key report 0. Both static fields of PosterActivity2 must be set before this activity
 * starts.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.postermaker.utility.BitmapUtils;

public class PickColorImageActivity extends Activity {
    int offsetDp;
    ItemSelectionCallback colorListener;
    float screenWidth, availableHeight;
    Bitmap bitmap;
    /**
     * Starts at -1, but onCreate overwrites it from the color extra, which defaults to 0 when the
     * extra is absent.
     */
    int color = -1;
    String way;
    int visiblePosition = 0;
    float touchStartX, touchStartY;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports 0 instead of the current color, so backing out hands the caller 0 together with
        // the unchanged way and position.
        colorListener.onItemSelected(0, way, visiblePosition);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_color);
        // The cast throws ClassCastException if PosterActivity2.instance does not implement
        // ItemSelectionCallback.
        colorListener = (ItemSelectionCallback) PosterActivity2.instance;
        way = getIntent().getStringExtra("way");
        visiblePosition = getIntent().getIntExtra("visiPosition", 0);
        color = getIntent().getIntExtra("color", 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        screenWidth = width;
        offsetDp = 60;
        // The space left for the image is the screen height minus 60 dp converted to pixels; on a
        // 1920-pixel-tall screen the bitmap must fit within 1920 minus that amount.
        availableHeight = height - BitmapUtils.dpToPx(this, offsetDp);
        ImageView backImage = findViewById(R.id.img_base);
        TextView headText = findViewById(R.id.txt_head);
        bitmap = PosterActivity2.pickerBitmap;
        // A null pickerBitmap fails here. Index 0 of the result is used as the width and index 1
        // as the height.
        int[] resolution = BitmapUtils.getResizedDimensions(bitmap.getWidth(), bitmap.getHeight(), (int) screenWidth, (int) availableHeight);
        // Passing false turns off bilinear filtering, so each scaled pixel copies one source
        // pixel's color instead of a blend of several.
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, resolution[0], resolution[1], false);
        backImage.getLayoutParams().width = resolution[0];
        backImage.getLayoutParams().height = resolution[1];
        backImage.setImageBitmap(newBitmap);
        ImageView pickImage = findViewById(R.id.img_putcolor);
        pickImage.setBackgroundColor(color);
        ImageView done = findViewById(R.id.img_done);
        ImageView back = findViewById(R.id.img_back);

        // The listener receives the scaled bitmap, whose size matches the layout size set on
        // backImage above, together with the swatch view.
        backImage.setOnTouchListener(new PickColorTouchListener(this, newBitmap, pickImage));
        done.setOnClickListener(new DoneClickListener());
        back.setOnClickListener(new BackClickListener());
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            colorListener.onItemSelected(color, way, visiblePosition);
            finish();
        }
    }
}
