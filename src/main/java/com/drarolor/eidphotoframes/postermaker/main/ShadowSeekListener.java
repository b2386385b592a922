/*
 * Seek-bar listener that PosterEditCallbacks attaches to its shadow bar, turning each progress
 * value into a shadow on the EditableView.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.widget.SeekBar;

import com.drarolor.eidphotoframes.newdata.view.EditableView;

class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PosterEditCallbacks panel;
    final EditableView view;

    ShadowSeekListener(final PosterEditCallbacks panel, final EditableView view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // At 0 the shadow is cleared and setShadowProgress is not called.
        if (progress == 0) {
            this.view.clearShadow();
            return;
        }
        // Any other value, 1..50, sets the shadow and records the progress so the panel can
        // restore it later.
        this.view.setShadow(progress);
        this.view.setShadowProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
