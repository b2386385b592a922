/*
 * A lighter set of EditableView callbacks for PosterActivity2: selecting moves the edit highlight
 * to the tapped view, deleting releases and removes the view and clears the control panel, opening
 * an editor does nothing, and the edit panel holds a single alpha seek bar wired to
 * AlphaSeekListener. The selected view is shared through the static PosterActivity2.currentView.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.newdata.ImageUtils;
import com.drarolor.eidphotoframes.newdata.view.EditableView;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

class PosterViewCallbacks implements EditableView.EditableViewListener {
    final PosterActivity2 activity;
    final EditableView view;

    PosterViewCallbacks(final PosterActivity2 activity, final EditableView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void deleteView() {
        // The view is released before it is taken out of the list and the layout.
        this.view.release();
        // The list entry removed is whichever view is current at that moment.
        this.activity.editableViews.remove(PosterActivity2.currentView);
        this.activity.editorLayout.removeView(this.view);
        // Invalidate, requestLayout and postInvalidate together redraw and re-measure the editor
        // once the child is gone.
        this.activity.editorLayout.invalidate();
        this.activity.editorLayout.requestLayout();
        this.activity.editorLayout.postInvalidate();
        this.activity.controlPanel.removeAllViews();
        // Made INVISIBLE, so the emptied panel keeps its layout space.
        this.activity.controlPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void openEditor(final EditableView editableView) {
    }

    @SuppressLint({"ResourceAsColor"})
    @Override
    public void showEditPanel(final EditableView editableView) {
        // Clearing first makes repeated calls replace the panel's content.
        this.activity.controlPanel.removeAllViews();
        this.activity.controlPanel.invalidate();
        this.activity.controlPanel.postInvalidate();
        this.activity.controlPanel.requestLayout();
        final LinearLayout linearLayout = new LinearLayout(this.activity.getApplicationContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // This height of 50 is in raw pixels, while the panel itself is later set to 50 dp.
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        linearLayout.setGravity(Gravity.CENTER);
        final TextView textView = new TextView(this.activity.getApplicationContext());
        textView.setTextColor(Color.WHITE);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ImageUtils.dpToPx(10);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(this.activity.getString(R.string.app_name));
        linearLayout.addView(textView);
        final SeekBar seekBar = new SeekBar(this.activity.getApplicationContext(), null, R.style.AppThemeTwo);
        seekBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The progress drawable is tinted by multiplying it with the colorStart colour.
        seekBar.getProgressDrawable().setColorFilter(androidx.core.content.ContextCompat.getColor(this.activity, R.color.colorStart), PorterDuff.Mode.MULTIPLY);
        seekBar.setSecondaryProgress(255);
        // A max of 255 matches the 0..255 alpha range that AlphaSeekListener passes to setBitmapAlpha.
        seekBar.setMax(255);
        // Progress is set before the listener is attached, so this initial value does not call
        // setBitmapAlpha.
        seekBar.setProgress(editableView.getBitmapAlpha());
        seekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this, editableView));
        linearLayout.addView(seekBar);
        this.activity.controlPanel.setVisibility(View.VISIBLE);
        // The cast requires controlPanel's parent to be a RelativeLayout.
        final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)this.activity.controlPanel.getLayoutParams();
        layoutParams2.height = ImageUtils.dpToPx(50);
        // The panel sits directly above the footer.
        layoutParams2.addRule(RelativeLayout.ABOVE, R.id.footer);
        // Reassigning the params makes the new height and rule take effect.
        this.activity.controlPanel.setLayoutParams(layoutParams2);
        this.activity.controlPanel.addView(linearLayout);
    }

    @Override
    public void selectView(final EditableView editableView) {
        // Needs currentView set beforehand; a null throws NullPointerException.
        PosterActivity2.currentView.setInEdit(false);
        // Unlike PosterEditCallbacks.selectView, this updates no matrix values and no
        // selectedView.
        PosterActivity2.currentView = editableView;
        PosterActivity2.currentView.setInEdit(true);
    }
}
