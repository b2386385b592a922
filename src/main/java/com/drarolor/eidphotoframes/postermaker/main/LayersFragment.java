/*
 * Shows the children of the activity's shared static layersContainer as a draggable list, topmost
 * layer first, and restacks the container when a row is dropped somewhere new. updateLayerList
 * rebuilds the rows from the container and attaches a fresh adapter. It uses dragListView and
 * noLayersLayout, so it can only run after onCreateView has set them. After a drag,
 * LayerDragListener brings the views to the front in reverse list order, so the drawing order
 * matches the rows. Clicking the frame slides the static layersPanel off to the left and then
 * swaps it for layersOpenView.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.adapter.DraggableImageAdapter;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

public class LayersFragment extends androidx.fragment.app.Fragment {
    private DragListView dragListView;
    /**
     * Holds the same views as layerItems, in the same topmost-first order.
     */
    private ArrayList<View> layerViews = new ArrayList<>();
    /**
     * Each pair keys a layer view by its child index at the time the list was built; with three
     * children the first pair is (2, topmost view).
     */
    private ArrayList<androidx.core.util.Pair<Long, View>> layerItems = new ArrayList<>();
    RelativeLayout noLayersLayout;

    private void setUpDragList() {
        this.dragListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Attaches the adapter to the drag list
        this.dragListView.setAdapter(new DraggableImageAdapter(getActivity(), this.layerItems, R.layout.list_item, R.id.touch_rel, false), true);
        this.dragListView.setCanDragHorizontally(false);
        // While a row is dragged, it is drawn from a snapshot of that row.
        this.dragListView.setCustomDragItem(new LayerDragItem(getContext(), R.layout.list_item));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.list_layout, viewGroup, false);
        this.dragListView = view.findViewById(R.id.drag_list_view);
        this.dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        this.dragListView.setDragListListener(new LayerDragListener());
        ((TextView) view.findViewById(R.id.txt_Nolayers)).setTypeface(FontUtils.getTypeface(getActivity()));
        this.noLayersLayout = view.findViewById(R.id.lay_text);
        view.findViewById(R.id.lay_frame).setOnClickListener(new PanelCloseListener());
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The retained instance keeps its fields when the activity is recreated.
        setRetainInstance(true);
    }

    public void updateLayerList() {
        this.layerViews.clear();
        this.layerItems.clear();
        // When the container is empty, the no-layers message shows, and setUpDragList still runs
        // so that old rows disappear.
        if (PosterActivity2.layersContainer.getChildCount() != 0) {
            this.noLayersLayout.setVisibility(View.GONE);
            // Topmost layer is listed first
            for (int childCount = PosterActivity2.layersContainer.getChildCount() - 1; childCount >= 0; childCount--) {
                this.layerItems.add(new androidx.core.util.Pair<>((long) childCount, PosterActivity2.layersContainer.getChildAt(childCount)));
                this.layerViews.add(PosterActivity2.layersContainer.getChildAt(childCount));
            }
        } else {
            this.noLayersLayout.setVisibility(View.VISIBLE);
        }
        setUpDragList();
    }

    private static class LayerDragItem extends com.woxthebox.draglistview.DragItem {
        LayerDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
            // The snapshot is sized to the touched row, so the row must have been laid out:
            // createBitmap rejects a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(clickedView.getWidth(), clickedView.getHeight(), Bitmap.Config.ARGB_8888);
            clickedView.draw(new Canvas(bitmap));
            ((ImageView) dragView.findViewById(R.id.backimg)).setImageBitmap(bitmap);
        }
    }

    class LayerDragListener extends DragListView.DragListListenerAdapter {
        @Override
        public void onItemDragEnded(int fromPosition, int toPosition) {
            // Dropping a row where it started leaves the stacking unchanged.
            if (fromPosition != toPosition) {
                // Restack the views so the drawing order follows the list order
                for (int index = LayersFragment.this.layerItems.size() - 1; index >= 0; index--) {
                    LayersFragment.this.layerItems.get(index).second.bringToFront();
                }
                // Relayout and redraw make the container show the new stacking order.
                PosterActivity2.layersContainer.requestLayout();
                PosterActivity2.layersContainer.postInvalidate();
            }
        }

        @Override
        public void onItemDragStarted(int position) {
        }
    }

    class PanelCloseListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (PosterActivity2.layersPanel.getVisibility() == View.VISIBLE) {
                // Translating by minus its right coordinate moves the panel's right edge to the
                // parent's left edge, so it ends fully out of view.
                PosterActivity2.layersPanel.animate().translationX((float) (-PosterActivity2.layersPanel.getRight())).setDuration(200L).setInterpolator(new AccelerateInterpolator()).start();
                // The 200 ms delay matches the slide duration, so the panel is hidden only once it
                // has left the screen.
                new Handler().postDelayed(new HidePanelRunnable(), 200L);
            }
        }

        class HidePanelRunnable implements Runnable {
            @Override
            public void run() {
                // The panel is removed from layout, and layersOpenView is shown in its place.
                PosterActivity2.layersPanel.setVisibility(View.GONE);
                PosterActivity2.layersOpenView.setVisibility(View.VISIBLE);
            }
        }
    }
}
