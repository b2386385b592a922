/*
 * Slides the activity's image view sideways while a value animator runs, turning each animated
 * value into a pixel offset scaled by the view's current width.
 */
package com.drarolor.eidphotoframes.newdata;

import android.animation.ValueAnimator;

class SlideAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ShareImageActivityNew activity;

    SlideAnimatorUpdateListener(ShareImageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce floats, since the boxed value is cast.
        float newValue = (float) valueAnimator.getAnimatedValue();
        float width = (float) activity.imageView.getWidth();
        newValue *= width;
        activity.imageView.setTranslationX(newValue);
        // The last call sets the offset to (value − 1) × width. For value 0.5 and width 400, this
        // gives 200 and then −200.
        newValue -= width;
        activity.imageView.setTranslationX(newValue);
    }
}
