/*
 * Editing callbacks that PosterActivity2 registers on one EditableView: they select it as the
 * current view, delete it, send its bitmap to EditactivityTwo, and build a two-row control panel
 * with alpha and shadow seek bars. State is shared through PosterActivity2's static currentView
 * and matrixValues and ImageUtils's static croppedResult, previewBitmap and pendingEdit. The
 * panel's bars hand every change to AlphaPanelSeekListener and ShadowSeekListener, which write
 * straight back into the EditableView.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.newdata.EditactivityTwo;
import com.drarolor.eidphotoframes.newdata.ImageUtils;
import com.drarolor.eidphotoframes.newdata.view.EditableView;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

class PosterEditCallbacks implements EditableView.EditableViewListener {
    final PosterActivity2 activity;
    /**
     * The EditableView this listener was created for; deleteView acts on it, while the other
     * callbacks use the view passed in.
     */
    final EditableView view;

    PosterEditCallbacks(final PosterActivity2 activity, final EditableView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void deleteView() {
        this.activity.editableViews.remove(PosterActivity2.currentView);
        // The bitmap is recycled before the view leaves the layout, so nothing may draw or read it
        // afterwards.
        this.view.getBitmap().recycle();
        // Clearing both static images means a later edit broadcast passes nulls to
        // applyEditedImage.
        ImageUtils.croppedResult = null;
        ImageUtils.previewBitmap = null;
        this.activity.editorLayout.removeView(this.view);
        // Hidden with INVISIBLE and then emptied, so the panel keeps its layout space.
        this.activity.controlPanel.setVisibility(View.INVISIBLE);
        this.activity.controlPanel.removeAllViews();
    }

    @Override
    public void openEditor(final EditableView editableView) {
        final Intent intent = new Intent(this.activity.getApplicationContext(), EditactivityTwo.class);
        // The bitmap travels in the static field rather than in the intent.
        ImageUtils.croppedResult = editableView.getBitmap();
        // EditactivityTwo reads "value", and the pending edit sends its result back as the
        // "fromedit" broadcast.
        intent.putExtra("value", "camera");
        ImageUtils.pendingEdit = true;
        this.activity.startActivity(intent);
    }

    @Override
    public void selectView(final EditableView editableView) {
        // Expects currentView to be set already; a null there throws NullPointerException before
        // anything changes.
        PosterActivity2.currentView.setInEdit(false);
        PosterActivity2.currentView = editableView;
        PosterActivity2.currentView.setInEdit(true);
        // A fresh 9-element array receives the 3x3 image matrix values, so matrixValues holds the
        // newly selected view's transform.
        PosterActivity2.matrixValues = new float[9];
        this.activity.currentMatrix = PosterActivity2.currentView.getImageMatrix();
        this.activity.currentMatrix.getValues(PosterActivity2.matrixValues);
        // selectedView and currentView now both refer to the chosen view.
        this.activity.selectedView = editableView;
    }

    @Override
    public void showEditPanel(final EditableView editableView) {
        // Any earlier panel content is removed first, so repeated calls replace the rows rather
        // than add to them.
        this.activity.controlPanel.removeAllViews();
        this.activity.controlPanel.invalidate();
        this.activity.controlPanel.postInvalidate();
        this.activity.controlPanel.requestLayout();
        final LinearLayout linearLayout = new LinearLayout(this.activity.getApplicationContext());
        // A weight sum of 2 with weight 1 on each row splits the spare height equally between the
        // two rows.
        linearLayout.setWeightSum(2.0f);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The alpha row sits above the second row.
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout alphaRow = new LinearLayout(this.activity.getApplicationContext());
        alphaRow.setGravity(Gravity.CENTER);
        alphaRow.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout shadowRow = new LinearLayout(this.activity.getApplicationContext());
        // One params object is shared by both rows, so changing it affects both.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        alphaRow.setLayoutParams(layoutParams);
        shadowRow.setLayoutParams(layoutParams);
        final TextView textView = new TextView(this.activity.getApplicationContext());
        textView.setText(this.activity.getString(R.string.app_name));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.leftMargin = ImageUtils.dpToPx(9);
        textView.setLayoutParams(layoutParams2);
        alphaRow.addView(textView);
        final SeekBar seekBar = new SeekBar(this.activity.getApplicationContext());
        seekBar.setSecondaryProgress(255);
        final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.gravity = Gravity.CENTER;
        seekBar.setLayoutParams(layoutParams3);
        // A max of 255 spans the full alpha range passed to setBitmapAlpha.
        seekBar.setMax(255);
        // Starts from the view's current alpha; the listener is attached only afterwards, so this
        // causes no setBitmapAlpha call.
        seekBar.setProgress(editableView.getBitmapAlpha());
        seekBar.setOnSeekBarChangeListener(new AlphaPanelSeekListener(this, editableView));
        alphaRow.addView(seekBar);
        final TextView shadowLabel = new TextView(this.activity.getApplicationContext());
        shadowLabel.setText(this.activity.getString(R.string.app_name));
        shadowLabel.setTextColor(Color.WHITE);
        shadowLabel.setGravity(Gravity.CENTER);
        shadowLabel.setTextSize(13.5f);
        final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.leftMargin = ImageUtils.dpToPx(9);
        shadowLabel.setLayoutParams(layoutParams4);
        // A stored shadow progress other than 0 or 1 is reapplied, so 20 gives setShadow(20),
        // while 0 or 1 leaves the view as it is.
        if (editableView.getShadowProgress() != 1 && editableView.getShadowProgress() != 0) {
            editableView.setShadow(editableView.getShadowProgress());
        }
        final SeekBar shadowSeekBar = new SeekBar(this.activity.getApplicationContext());
        final LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams5.gravity = Gravity.CENTER;
        shadowSeekBar.setLayoutParams(layoutParams5);
        // The custom drawable and the black thumb tint apply only on API
        // 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shadowSeekBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.progress_seekbar));
            shadowSeekBar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        }
        // The shadow range is 0..50, and 0 clears the shadow in ShadowSeekListener.
        shadowSeekBar.setMax(50);
        shadowSeekBar.setSecondaryProgress(255);
        // Set before the listener is attached, so restoring the stored value triggers no callback.
        shadowSeekBar.setProgress(editableView.getShadowProgress());
        shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekListener(this, editableView));
        shadowRow.setGravity(Gravity.CENTER);
        shadowRow.addView(shadowLabel);
        shadowRow.addView(shadowSeekBar);
        linearLayout.addView(alphaRow);
        linearLayout.addView(shadowRow);
        this.activity.controlPanel.setVisibility(View.VISIBLE);
        // The cast requires controlPanel's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException, and the params object is edited in place.
        final RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams)this.activity.controlPanel.getLayoutParams();
        // 90 dp, converted to pixels, placed above the footer.
        layoutParams6.height = ImageUtils.dpToPx(90);
        layoutParams6.addRule(RelativeLayout.ABOVE, R.id.footer);
        // The finished two-row layout becomes the panel's only child.
        this.activity.controlPanel.addView(linearLayout);
    }
}
