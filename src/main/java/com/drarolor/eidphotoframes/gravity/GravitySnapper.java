/*
 * Holds the edge-snapping logic shared by GravitySnapHelper and GravityPagerSnapHelper.
 * findSnapView picks which visible item to align for the chosen gravity,
 * calculateDistanceToFinalSnap turns that item into an x/y scroll, and a scroll listener reports
 * where the list settled. attachToRecyclerView must run first to set the RTL flag. The listener
 * fires only when findSnapView has set the snapping flag. OrientationHelpers are created on first
 * use and then reused.
 */
package com.drarolor.eidphotoframes.gravity;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

class GravitySnapper {

    private int gravity;
    private GravitySnapHelper.OnSnapPositionChangeListener callback;
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;
    /**
     * Set whenever findSnapView returns a view. Cleared when the list enters SETTLING or after the
     * callback fires.
     */
    private boolean snapping;
    private boolean allowLastItemSnap;
    /**
     * Computed only for START and END gravity; it stays false for TOP and BOTTOM.
     */
    private boolean isRtl;
    private RecyclerView.OnScrollListener scrollListener = new SnapScrollListener();

    class SnapScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Entering SETTLING clears the flag, so the callback can fire only if findSnapView
            // re-arms it before the list goes idle.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                snapping = false;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapping && callback != null) {
                // The reported position is the first or last completely visible item for the
                // gravity. Nothing is reported when no item is fully visible.
                int targetPosition = findTargetPosition(recyclerView);
                if (targetPosition != RecyclerView.NO_POSITION) {
                    callback.onSnapPositionChanged(targetPosition);
                }
                snapping = false;
            }
        }
    }

    /**
     * @param gravity           START | END | TOP | BOTTOM constants
     * @param allowLastItemSnap enable the behaviour to snap the lastItem completely
     * @param callback          callback to notify the selectPosition changes
     */
    public GravitySnapper(int gravity, boolean allowLastItemSnap, GravitySnapHelper.OnSnapPositionChangeListener callback) {
        // Only the four single-edge constants are accepted. CENTER or combinations such as
        // START|TOP throw at construction.
        if (gravity != Gravity.START && gravity != Gravity.END && gravity != Gravity.BOTTOM && gravity != Gravity.TOP) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
        }
        this.allowLastItemSnap = allowLastItemSnap;
        this.gravity = gravity;
        this.callback = callback;
    }

    private boolean isLocaleRtl() {
        // Before API 17 left-to-right is assumed. After that the default locale decides, not the
        // RecyclerView's own layout direction.
        if (Build.VERSION.SDK_INT < 17)
            return false;

        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    private int distanceToStart(View targetView, OrientationHelper helper, boolean forceRTL) {
        // In RTL the two distance methods swap roles. Passing forceRTL=true on the inner call
        // stops them from calling each other endlessly.
        if (isRtl && !forceRTL)
            return distanceToEnd(targetView, helper, true);
        // Measures the child's end edge against the padded end. For example, an end at 530 against
        // an end-after-padding of 500 gives 30.
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    private int distanceToEnd(View targetView, OrientationHelper helper, boolean forceRTL) {
        if (isRtl && !forceRTL)
            return distanceToStart(targetView, helper, true);
        // Measures the child's start edge against the padded start. For example, a start at 40
        // with padding 16 gives 24.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        // With reverseLayout, the item nearest the start edge is the last visible one rather than
        // the first.
        boolean reverseLayout = linearLayoutManager.getReverseLayout();
        int position;
        if (reverseLayout)
            position = linearLayoutManager.findLastVisibleItemPosition();
        else
            position = linearLayoutManager.findFirstVisibleItemPosition();
        int spanCount = 1;
        if (layoutManager instanceof GridLayoutManager) {
            // In a grid the neighbour is one row away, spanCount positions; a plain list steps by
            // one.
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount() - 1 + 1;
        }
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }

        View child = layoutManager.findViewByPosition(position);
        // Fraction of the edge item still on screen. In the non-RTL case, a 200px child ending at
        // 150 gives 0.75, so it is kept. If it ends at 80 the ratio is 0.4, and the next item is
        // used instead.
        float visibleRatio = 0;
        if (isRtl) {
            visibleRatio = (float) (helper.getTotalSpace() - helper.getDecoratedStart(child)) / helper.getDecoratedMeasurement(child);
        } else {
            visibleRatio = (float) helper.getDecoratedEnd(child) / helper.getDecoratedMeasurement(child);
        }
        // True when the list is already at its far end, with the final adapter item fully visible.
        boolean lastItem = false;
        if (reverseLayout) {
            lastItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        } else {
            lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
        }
        // At the end without allowLastItemSnap, the method returns null, so no snap happens and
        // the list stays where it stopped.
        if (visibleRatio > 0.5 && !lastItem) {
            return child;
        } else if (allowLastItemSnap && lastItem) {
            return child;
        } else if (lastItem) {
            return null;
        } else {
            View nextView;
            if (reverseLayout) {
                nextView = layoutManager.findViewByPosition(position - spanCount);
            } else {
                // Null if the neighbour is not laid out, which also means no snap.
                nextView = layoutManager.findViewByPosition(position + spanCount);
            }
            return nextView;
        }
    }

    private View findEndSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        boolean reverseLayout = linearLayoutManager.getReverseLayout();

        int position;
        // Mirrors findStartSnapView. Here the reference item is the one nearest the end edge, and
        // the ratio measures how much of it lies inside that edge.
        if (reverseLayout)
            position = linearLayoutManager.findFirstVisibleItemPosition();
        else
            position = linearLayoutManager.findLastVisibleItemPosition();


        int spanCount = 1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount() - 1 + 1;
        }
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = layoutManager.findViewByPosition(position);
        float visibleRatio = 0;
        if (isRtl) {
            visibleRatio = (float) helper.getDecoratedEnd(child) / helper.getDecoratedMeasurement(child);
        } else {
            // Non-RTL example: with a total space of 1000, a 200px child starting at 880 gives
            // 0.6, so that child becomes the target.
            visibleRatio = (float) (helper.getTotalSpace() - helper.getDecoratedStart(child)) / helper.getDecoratedMeasurement(child);
        }

        // For end gravity, this is true when the first item is fully visible (the last item when
        // reversed).
        boolean lastItem = false;
        if (reverseLayout) {
            lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
        } else {
            lastItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        }
        if (visibleRatio > 0.5 && !lastItem) {
            return child;
        } else if (allowLastItemSnap && lastItem) {
            return child;
        } else if (lastItem) {
            return null;
        } else {
            if (reverseLayout) {
                return layoutManager.findViewByPosition(position + spanCount);
            } else {
                return layoutManager.findViewByPosition(position - spanCount);
            }
        }
    }

    private int findTargetPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager))
            return RecyclerView.NO_POSITION;
        if (gravity == Gravity.START || gravity == Gravity.TOP) {
            return ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
        } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
            return ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition();
        } else {
            return RecyclerView.NO_POSITION;
        }
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Built once from the first layout manager seen and returned on later calls, even if a
        // different one is passed.
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // A non-linear layout manager leaves this null.
        View snapView = null;
        if (layoutManager instanceof LinearLayoutManager) {
            OrientationHelper helper;
            switch (gravity) {
                case Gravity.BOTTOM:
                    helper = getVerticalHelper(layoutManager);
                    snapView = findEndSnapView(layoutManager, helper);
                    break;
                case Gravity.TOP:
                    helper = getVerticalHelper(layoutManager);
                    snapView = findStartSnapView(layoutManager, helper);
                    break;
                case Gravity.START:
                    helper = getHorizontalHelper(layoutManager);
                    snapView = findStartSnapView(layoutManager, helper);
                    break;
                case Gravity.END:
                    helper = getHorizontalHelper(layoutManager);
                    snapView = findEndSnapView(layoutManager, helper);
                    break;
            }
        }
        // Recorded for the scroll listener: a non-null view means a snap is in progress.
        snapping = snapView != null;
        return snapView;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // SnapHelper's attach throws if the view already has a fling listener, so any existing
            // one is removed first.
            recyclerView.setOnFlingListener(null);
            if (gravity == Gravity.START || gravity == Gravity.END) {
                isRtl = isLocaleRtl();
            }
            // Without a callback there is nothing to report, so the listener is never added.
            if (callback != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        // Returns {dx, dy}; an axis the layout manager cannot scroll gets 0.
        if (layoutManager.canScrollHorizontally()) {
            // START aligns the child's start with the padded start through distanceToEnd. Every
            // other gravity on this axis aligns the end edges through distanceToStart.
            if (gravity == Gravity.START) {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            // The vertical rule is the same: TOP aligns top edges, and any other gravity aligns
            // bottom edges.
            if (gravity == Gravity.TOP) {
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            } else {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }
        return out;
    }
}
