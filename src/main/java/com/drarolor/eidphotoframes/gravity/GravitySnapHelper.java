/*
 * A LinearSnapHelper that keeps the base class's fling handling but takes the snap view and scroll
 * distance from a GravitySnapper, aligning items to the start, end, top or bottom. Unlike the
 * pager version it accepts any layout manager; with a non-linear one the delegate simply finds no
 * snap view.
 */
package com.drarolor.eidphotoframes.gravity;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GravitySnapHelper extends LinearSnapHelper {

    /**
     * Receives the adapter position the list came to rest on after a snap. It is wired up only
     * when a listener is passed in.
     */
    public interface OnSnapPositionChangeListener {
        void onSnapPositionChanged(int position);
    }

    private final GravitySnapper delegate;

    /**
     * @param gravity START | END | TOP | BOTTOM constants
     */
    public GravitySnapHelper(int gravity) {
        this(gravity, false, null);
    }

    /**
     * @param gravity           START | END | TOP | BOTTOM constants
     * @param allowLastItemSnap enable the behaviour to snap the lastItem completely
     * @param callback          callback to notify the selectPosition changes
     */
    public GravitySnapHelper(int gravity, boolean allowLastItemSnap, OnSnapPositionChangeListener callback) {
        delegate = new GravitySnapper(gravity, allowLastItemSnap, callback);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        delegate.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return delegate.findSnapView(layoutManager);
    }
}
