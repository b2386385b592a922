/*
 * Feeds a drag-and-drop list whose rows preview the editor's layers. Each item pairs a long id
 * with a live layer view. For a DemoItemView row the bind draws the layer's image child into a
 * bitmap and crops it to the area the scaled drawable covers. For a TextItemView row it copies the
 * text, typeface and colours, and shows the layer's background colour, a transparent image or a
 * drawable looked up by name. Each row's lock icon shows and toggles the layer's locked flag
 * through LockClickListener, and the pair's id is the row id given to the drag library.
 */
package com.drarolor.eidphotoframes.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.logic.demo.view.DemoItemView;
import com.drarolor.eidphotoframes.logic.textmodule.AutoResizeTextView;
import com.drarolor.eidphotoframes.logic.textmodule.TextItemView;
import com.drarolor.eidphotoframes.postermaker.utility.BitmapUtils;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class DraggableImageAdapter extends DragItemAdapter<androidx.core.util.Pair<Long, View>, DraggableImageAdapter.DragItemViewHolder> {

    /**
     * Layout resource inflated for every row; it must contain the ids looked up in
     * DragItemViewHolder.
     */
    private int layoutId;
    /**
     * Handed to every holder's base constructor together with dragEnabled.
     */
    private int columns;
    private boolean dragEnabled;
    Activity activity;

    public DraggableImageAdapter(Activity activity, ArrayList<androidx.core.util.Pair<Long, View>> list, int resource, int columns, boolean dragEnabledParam) {
        this.layoutId = resource;
        this.columns = columns;
        this.activity = activity;
        this.dragEnabled = dragEnabledParam;
        setItemList(list);
    }

    @Override
    public DragItemViewHolder onCreateViewHolder(ViewGroup parent, int  viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        DragItemViewHolder dragItemViewHolder = new DragItemViewHolder(view);

        return dragItemViewHolder;
    }


    @Override
    public long getUniqueItemId(int position) {
        // Unboxes the pair's Long; a null id throws NullPointerException.
        return mItemList.get(position).first.longValue();
    }

    @Override
    public void onBindViewHolder(DragItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);


        Object itemView = mItemList.get(position).second;


        // Any failure while building the preview, such as createBitmap rejecting a view of zero
        // width or height before layout, is printed and skipped. The lock icon below is still set.
        try {
            if (itemView instanceof DemoItemView) {

                Drawable drawable;
                // The layer's child at index 1 is taken to be an ImageView; the cast on the matrix
                // read below depends on that.
                View v = ((DemoItemView)itemView).getChildAt(1);


                // Renders the child at its current laid-out size, including any empty margins
                // around the drawable.
                Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),v.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                v.draw(canvas);
                // The matrix scale tells how large the drawable is actually drawn, which gives the
                // size of the crop.
                float[] scale = new float[9];
                ((ImageView) v).getImageMatrix().getValues(scale);
                float scaleX = scale[Matrix.MSCALE_X];
                float scaleY = scale[Matrix.MSCALE_Y];
                int finalBitmapHeight, finalBitmapWidth;
                drawable = ((ImageView) v).getDrawable();
                finalBitmapWidth = drawable.getIntrinsicWidth();
                finalBitmapHeight = drawable.getIntrinsicHeight();
                finalBitmapWidth = Math.round(finalBitmapWidth * scaleX);
                finalBitmapHeight = Math.round(finalBitmapHeight * scaleY);

                // Crop the rendered view to the centred area the scaled drawable covers
                int starTylPoint=((bitmap.getHeight() - finalBitmapHeight) / 2);
                // Example: a 400x300 drawable at scale 0.5 draws as 200x150 in a 300x300 view, so
                // the crop starts at x=50, y=75. A drawable scaled larger than the view gives a
                // negative start, and createBitmap throws into the catch below.
                int startXPoint=((bitmap.getWidth() - finalBitmapWidth) / 2);
                holder.imageView.setImageBitmap(Bitmap.createBitmap(bitmap,startXPoint ,starTylPoint, finalBitmapWidth, finalBitmapHeight));

                // Copies the layer's horizontal flip so the preview shows the same mirroring.
                holder.imageView.setRotationY(v.getRotationY());
                // The row's image carries its pair as a tag, so code that holds the view can find
                // the layer.
                holder.imageView.setTag(mItemList.get(position));
                holder.imageView.setAlpha(1.0f);
                // Clears text a reused holder may still show from an earlier text row.
                holder.autoFitText.setText(" ");
            }

            if(itemView instanceof TextItemView){
                // The text layer's child at index 2 is taken to be its AutoResizeTextView, the
                // source of all three text properties.
                holder.autoFitText.setText(((AutoResizeTextView) ((TextItemView) itemView).getChildAt(2)).getText());
                holder.autoFitText.setTypeface(((AutoResizeTextView) ((TextItemView) itemView).getChildAt(2)).getTypeface());
                holder.autoFitText.setTextColor(((AutoResizeTextView) ((TextItemView) itemView).getChildAt(2)).getTextColors());
                holder.autoFitText.setTextSize(400f);
                holder.autoFitText.setGravity(Gravity.CENTER);
                holder.autoFitText.setMinTextSize(10f);
                // A non-zero background colour wins over any drawable; the alpha runs 0 to 255 and
                // is scaled to 0 to 1, so 128 becomes about 0.5.
                if (((TextItemView) itemView).getTextInfo().getBgColor() != 0) {

                    holder.imageView.setImageDrawable(new ColorDrawable(((TextItemView) itemView).getTextInfo().getBgColor()));
                    holder.imageView.setAlpha(((TextItemView) itemView).getTextInfo().getBgAlpha() / 255.0f);
                } else if (((TextItemView) itemView).getTextInfo().getBgDrawable().equals("0")) {

                    // A drawable name of "0" marks no background, shown as the transparent image
                    // at full opacity.
                    holder.imageView.setAlpha(1.0f);
                    holder.imageView.setImageResource(R.drawable.trans);
                } else {

                    // Any other value is taken as a drawable resource name and resolved through
                    // getIdentifier in the app's own package.
                    holder.imageView.setImageBitmap(BitmapUtils.decodeSampledBitmapFromResource(activity,
                            activity.getResources().getIdentifier(((TextItemView) itemView).
                                    getTextInfo().getBgDrawable(), "drawable", activity.getPackageName())
                            , 20800, 20800));


                    holder.imageView.setAlpha(((TextItemView) itemView).getTextInfo().getBgAlpha() / 255.0f);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A locked layer shows ic_unlock and an unlocked one ic_lock; LockClickListener uses the
        // same pairing when it toggles.
        if (itemView instanceof DemoItemView) {
            if (((DemoItemView) itemView).locked) {
                holder.lockIcon.setImageResource(R.drawable.ic_unlock);
            } else {
                holder.lockIcon.setImageResource(R.drawable.ic_lock);

            }

        }
        if (itemView instanceof TextItemView) {
            if (((TextItemView) itemView).locked) {
                holder.lockIcon.setImageResource(R.drawable.ic_unlock);
            } else {
                holder.lockIcon.setImageResource(R.drawable.ic_lock);

            }
        }
        // The listener gets the layer and this holder so that it can flip the flag and swap the
        // icon without rebinding.
        holder.lockIcon.setOnClickListener(new LockClickListener(this,itemView,holder));
    }

    /**
     * Passes columns and dragEnabled to the drag library's holder.
     */
    class DragItemViewHolder extends DragItemAdapter.ViewHolder {
        TextView text;
        ImageView imageView;
        ImageView lockIcon;
        AutoResizeTextView autoFitText;


        DragItemViewHolder(View itemView) {
            super(itemView, columns, dragEnabled);
            text = itemView.findViewById(R.id.text);
            imageView = itemView.findViewById(R.id.image1);
            lockIcon = itemView.findViewById(R.id.img_lock);
            autoFitText = itemView.findViewById(R.id.auto_fit_edit_text);

        }

        @Override
        public void onItemClicked(View itemView) {

        }

        @Override
        public boolean onItemLongClicked(View itemView) {
            // Returning true marks long clicks as handled.
            return true;
        }
    }


}
