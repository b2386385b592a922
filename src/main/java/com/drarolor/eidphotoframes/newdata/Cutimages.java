/*
 * Hosts the freehand crop screen: it takes the shared source bitmap, places a CropView of exactly
 * that size below the header, and wires the cancel, done and reset buttons. The buttons are static
 * so CropView and the click listeners can change their visibility; done and reset start hidden and
 * appear once an outline is closed.
 */
package com.drarolor.eidphotoframes.newdata;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarolor.eidphotoframes.R;

public class Cutimages extends Activity {

	public static Bitmap sourceBitmap = null;

	public static ImageView cancelButton, resetButton, doneButton;
	RelativeLayout cropLayout;
	public static  Cutimages instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cutimages);
		instance = this;
		cropLayout = findViewById(R.id.croplayout);
		// Copied here because CropView.buildMask sizes its mask from Cutimages.sourceBitmap.
		sourceBitmap = ImageUtils.sourceBitmap;

		final CropView canvasView = new CropView(this, sourceBitmap);
		// The layout is sized to the bitmap so the crop view fills it without scaling.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sourceBitmap.getWidth(), sourceBitmap.getHeight());
		params.addRule(RelativeLayout.BELOW, R.id.header);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		cropLayout.setLayoutParams(params);

		cropLayout.addView(canvasView);
		cropLayout.invalidate();

		cancelButton = findViewById(R.id.cropcancle);
		doneButton = findViewById(R.id.cropdone);
		resetButton = findViewById(R.id.croprecet);

		doneButton.setVisibility(View.INVISIBLE);
		resetButton.setVisibility(View.INVISIBLE);

		cancelButton.setOnClickListener(new CancelClickListener(this));


		doneButton.setOnClickListener(new DoneClickListener(this,canvasView));
		resetButton.setOnClickListener(new ResetClickListener(this,canvasView));
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelButton.setImageResource(0);
		doneButton.setImageResource(0);
		resetButton.setImageResource(0);
	}
}
