/*
 * Seek-bar listener attached by PosterViewCallbacks.showEditPanel; each progress change is applied
 * to the EditableView as its bitmap alpha.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.widget.SeekBar;

import com.drarolor.eidphotoframes.newdata.view.EditableView;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PosterViewCallbacks owner;
    final EditableView view;

    AlphaSeekListener(final PosterViewCallbacks owner, final EditableView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // The fromUser flag is ignored, so progress set from code after attachment also changes
        // the alpha.
        this.view.setBitmapAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
