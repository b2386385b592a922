/*
 * Toggles the locked state of the layer behind one drag-list row and swaps that row's icon to
 * match. The layer's locked field is set to whatever setLocked returns, so that return value
 * becomes the stored state. The icons follow the bind's pairing: locked shows ic_unlock and
 * unlocked shows ic_lock. Any object that is neither type leaves everything as it is.
 */
package com.drarolor.eidphotoframes.adapter;

import android.view.View;

import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.logic.demo.view.DemoItemView;
import com.drarolor.eidphotoframes.logic.textmodule.TextItemView;

class LockClickListener implements View.OnClickListener {
    Object item;
    DraggableImageAdapter.DragItemViewHolder holder;
    DraggableImageAdapter adapter;

    LockClickListener(DraggableImageAdapter adapter, Object item, DraggableImageAdapter.DragItemViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (item instanceof DemoItemView) {
            if (((DemoItemView) item).locked) {
                ((DemoItemView) item).locked =  ((DemoItemView) item).setLocked(false);
                holder.lockIcon.setImageResource(R.drawable.ic_lock);
            } else {
                ((DemoItemView) item).locked = ((DemoItemView) item).setLocked(true);
                holder.lockIcon.setImageResource(R.drawable.ic_unlock);
            }

        }
        // Only a TextItemView goes on past this point; the DemoItemView case was handled above.
        if (!(item instanceof TextItemView)) return;
        if (((TextItemView) item).locked) {
            ((TextItemView) item).locked = ((TextItemView) item).setLocked(false);
            holder.lockIcon.setImageResource(R.drawable.ic_lock);
        } else {
            ((TextItemView)item).locked = ((TextItemView) item).setLocked(true);
            holder.lockIcon.setImageResource(R.drawable.ic_unlock);
        }
    }
}
