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
    private boolean snapping;
    private boolean allowLastItemSnap;
    private boolean isRtl;
    private RecyclerView.OnScrollListener scrollListener = new SnapScrollListener();

    class SnapScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                snapping = false;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapping && callback != null) {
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
        if (gravity != Gravity.START && gravity != Gravity.END && gravity != Gravity.BOTTOM && gravity != Gravity.TOP) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
        }
        this.allowLastItemSnap = allowLastItemSnap;
        this.gravity = gravity;
        this.callback = callback;
    }

    private boolean isLocaleRtl() {
        if (Build.VERSION.SDK_INT < 17)
            return false;

        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    private int distanceToStart(View targetView, OrientationHelper helper, boolean forceRTL) {
        if (isRtl && !forceRTL)
            return distanceToEnd(targetView, helper, true);
        return helper.a(targetView) - helper.b();
    }

    private int distanceToEnd(View targetView, OrientationHelper helper, boolean forceRTL) {
        if (isRtl && !forceRTL)
            return distanceToStart(targetView, helper, true);
        return helper.d(targetView) - helper.f();
    }

    private View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        boolean reverseLayout = linearLayoutManager.L();
        int position;
        if (reverseLayout)
            position = linearLayoutManager.J();
        else
            position = linearLayoutManager.H();
        int spanCount = 1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).O() - 1 + 1;
        }
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }

        View child = layoutManager.c(position);
        float visibleRatio = 0;
        if (isRtl) {
            visibleRatio = (float) (helper.g() - helper.d(child)) / helper.b(child);
        } else {
            visibleRatio = (float) helper.a(child) / helper.b(child);
        }
        boolean lastItem = false;
        if (reverseLayout) {
            lastItem = linearLayoutManager.G() == 0;
        } else {
            lastItem = linearLayoutManager.I() == layoutManager.j() - 1;
        }
        if (visibleRatio > 0.5 && !lastItem) {
            return child;
        } else if (allowLastItemSnap && lastItem) {
            return child;
        } else if (lastItem) {
            return null;
        } else {
            View nextView;
            if (reverseLayout) {
                nextView = layoutManager.c(position - spanCount);
            } else {
                nextView = layoutManager.c(position + spanCount);
            }
            return nextView;
        }
    }

    private View findEndSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        boolean reverseLayout = linearLayoutManager.L();

        int position;
        if (reverseLayout)
            position = linearLayoutManager.H();
        else
            position = linearLayoutManager.J();


        int spanCount = 1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).O() - 1 + 1;
        }
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = layoutManager.c(position);
        float visibleRatio = 0;
        if (isRtl) {
            visibleRatio = (float) helper.a(child) / helper.b(child);
        } else {
            visibleRatio = (float) (helper.g() - helper.d(child)) / helper.b(child);
        }

        boolean lastItem = false;
        if (reverseLayout) {
            lastItem = linearLayoutManager.I() == layoutManager.j() - 1;
        } else {
            lastItem = linearLayoutManager.G() == 0;
        }
        if (visibleRatio > 0.5 && !lastItem) {
            return child;
        } else if (allowLastItemSnap && lastItem) {
            return child;
        } else if (lastItem) {
            return null;
        } else {
            if (reverseLayout) {
                return layoutManager.c(position + spanCount);
            } else {
                return layoutManager.c(position - spanCount);
            }
        }
    }

    private int findTargetPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager))
            return RecyclerView.NO_POSITION;
        if (gravity == Gravity.START || gravity == Gravity.TOP) {
            return ((LinearLayoutManager) lm).G();
        } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
            return ((LinearLayoutManager) lm).I();
        } else {
            return RecyclerView.NO_POSITION;
        }
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.a(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.b(layoutManager);
        }
        return verticalHelper;
    }

    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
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
        snapping = snapView != null;
        return snapView;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setOnFlingListener(null);
            if (gravity == Gravity.START || gravity == Gravity.END) {
                isRtl = isLocaleRtl();
            }
            if (callback != null) {
                recyclerView.a(scrollListener);
            }
        }
    }

    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.a()) {
            if (gravity == Gravity.START) {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }
        if (layoutManager.b()) {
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
