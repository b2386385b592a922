/*
 * A PagerSnapHelper that takes its snap target and scroll distance from a shared GravitySnapper,
 * so pages line up with a chosen edge rather than the centre. Flings still move one page at a time
 * through the base class, and the delegate can report settled positions to an optional listener.
 */
package com.drarolor.eidphotoframes.gravity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GravityPagerSnapHelper extends PagerSnapHelper {

    private final GravitySnapper delegate;

    /**
     * @param gravity START | END | TOP | BOTTOM constants
     */
    public GravityPagerSnapHelper(int gravity) {
        // By default the last item is not forced to snap, and no listener is registered.
        this(gravity, false, null);
    }

    /**
     * @param gravity           START | END | TOP | BOTTOM constants
     * @param allowLastItemSnap enable the behaviour to snap the lastItem completely
     * @param callback          callback to notify the selectPosition changes
     */
    public GravityPagerSnapHelper(int gravity, boolean allowLastItemSnap, GravitySnapHelper.OnSnapPositionChangeListener callback) {
        delegate = new GravitySnapper(gravity, allowLastItemSnap, callback);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Grids are refused even though GridLayoutManager extends LinearLayoutManager. A null view
        // skips the check, so detaching still reaches the base class.
        if (recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (!(lm instanceof LinearLayoutManager) || lm instanceof GridLayoutManager)
                throw new IllegalStateException("GravityPagerSnapHelper needs a RecyclerView with a LinearLayoutManager");
        }
        // The delegate runs first. It clears any existing fling listener that the base attach
        // would reject, and it registers its scroll listener before the base one.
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
