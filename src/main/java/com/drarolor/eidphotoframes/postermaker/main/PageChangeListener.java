/*
 * ViewPager page listener for PosterActivity2. None of its three callbacks does any work, so
 * scrolls, state changes and page selections pass through with no side effects.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PosterActivity2 activity;

    PageChangeListener(PosterActivity2 posterActivity) {
        this.activity = posterActivity;
    }

    @Override
    public void onPageScrollStateChanged(final int i) {
    }

    @Override
    public void onPageScrolled(final int arg0, final float arg2, final int arg3) {
    }

    @Override
    public void onPageSelected(final int arg0) {
    }
}
