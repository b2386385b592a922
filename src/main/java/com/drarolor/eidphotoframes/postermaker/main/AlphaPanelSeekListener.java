/*
 * Seek-bar listener installed by PosterEditCallbacks.showEditPanel; each progress change, whether
 * from the user or from code, goes straight to the EditableView as its bitmap alpha.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.widget.SeekBar;

import com.drarolor.eidphotoframes.newdata.view.EditableView;

class AlphaPanelSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PosterEditCallbacks panel;
    final EditableView view;

    AlphaPanelSeekListener(final PosterEditCallbacks panel, final EditableView view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Progress arrives in the bar's 0..255 range, so it is used unchanged; touch start and
        // stop need no handling.
        this.view.setBitmapAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
