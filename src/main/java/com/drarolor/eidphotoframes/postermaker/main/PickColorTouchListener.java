package com.drarolor.eidphotoframes.postermaker.main;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Samples the bitmap pixel under the finger on down and move events, and shows it as the preview
 * background.
 */
class PickColorTouchListener implements View.OnTouchListener {
  final PickColorImageActivity activity;
  final Bitmap bitmap;
  final ImageView imageView;

  PickColorTouchListener(PickColorImageActivity activity, Bitmap bitmap, ImageView imageView) {
    this.activity = activity;
    this.bitmap = bitmap;
    this.imageView = imageView;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    int action = event.getAction();
    // Any action but down and move is consumed without sampling.
    if (action != MotionEvent.ACTION_DOWN) {
      if (action != MotionEvent.ACTION_MOVE) {
        return true;
      }

      this.activity.touchStartX = event.getX();
      this.activity.touchStartY = event.getY();

      try {
        // View touch coordinates index the bitmap directly.
        this.activity.color = this.bitmap.getPixel((int) this.activity.touchStartX, (int) this.activity.touchStartY);
        this.imageView.setBackgroundColor(this.activity.color);
      } catch (IllegalArgumentException e) {
        // Off the picture: the last colour picked, which the preview still shows, is kept.
        e.printStackTrace();
      }

      return true;
    } else {
      this.activity.touchStartX = event.getX();
      this.activity.touchStartY = event.getY();

      try {
        this.activity.color = this.bitmap.getPixel((int) this.activity.touchStartX, (int) this.activity.touchStartY);
        this.imageView.setBackgroundColor(this.activity.color);
      } catch (IllegalArgumentException e) {
        // Off the picture: the last colour picked, which the preview still shows, is kept.
        e.printStackTrace();
      }

      return true;
    }
  }
}
