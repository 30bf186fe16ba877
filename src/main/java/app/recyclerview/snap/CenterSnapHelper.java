package app.recyclerview.snap;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the child nearest to the center of the RecyclerView.
 */
public final class CenterSnapHelper extends RecyclerView.OnFlingListener {

    /**
     * Must be set before snapToTargetExistingView can act; while it is null that method returns at
     * once.
     */
    public RecyclerView recyclerView;

    /**
     * A cached axis helper is reused only while its layout manager is the same layout manager instance that the
     * getter receives.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    public final SnapHelperListener listener = new SnapHelperListener(this);

    /**
     * Returns the distance between the center of a view and the center of the container.
     *
     * @param targetView is the view to calculate the distance.
     * @return the distance of the view's center from the container's center.
     */
    public static int distanceToCenter(
            final View targetView, final OrientationHelper helper) {
        // Compares midpoints: decorated start plus half of the decorated measurement for the child,
        // against start-after-padding plus half of the total space for the container. Example: 100 + 50/2 = 125 and 0 + 400/2 = 200 give -75. The sign shows which
        // side of center the child is on. Integer division drops odd halves, so a measurement of 51 adds 25.
        final int childStart = helper.getDecoratedStart(targetView);

        final int childEnd = childStart + helper.getDecoratedMeasurement(targetView) / 2;

        final int containerStart = helper.getStartAfterPadding();

        final int containerEnd = containerStart + helper.getTotalSpace() / 2;

        return childEnd - containerEnd;
    }

    public static View findCenterView(
            final RecyclerView.LayoutManager layoutManager, final OrientationHelper helper) {
        final int childCount = layoutManager.getChildCount();
        // With no children there is nothing to snap to, so callers get null.
        if (childCount == 0) return null;

        View closestView = null;
        final int containerStart = helper.getStartAfterPadding();
        final int containerEnd = containerStart + helper.getTotalSpace() / 2;
        // Starting at MAX_VALUE means the first child always wins the first comparison. The strict
        // comparison below keeps the lowest-index child when two children tie.
        int absDistance = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = childStart + helper.getDecoratedMeasurement(child) / 2;
            final int nextAbsDistance = Math.abs(childEnd - containerEnd);

            if (nextAbsDistance < absDistance) {
                absDistance = nextAbsDistance;
                closestView = child;
            }
        }

        return closestView;
    }

    public final int[] calculateDistanceToFinalSnap(
            final RecyclerView.LayoutManager layoutManager, final View targetView) {
        final int[] out = new int[2];

        // An axis the layout manager cannot scroll contributes 0, so the result never asks for
        // movement along it. The output is {x, y}.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    public final OrientationHelper getHorizontalHelper(
            final RecyclerView.LayoutManager layoutManager) {
        final OrientationHelper horizontalHelper = this.horizontalHelper;
        // Rebuilt whenever its layout manager is not this exact layoutManager instance, so a swapped layout manager
        // never gets the old helper.
        if (horizontalHelper == null
                || horizontalHelper.getLayoutManager() != layoutManager) {
            return this.horizontalHelper =
                    OrientationHelper.createHorizontalHelper(layoutManager);
        }

        return horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(final RecyclerView.LayoutManager layoutManager) {
        final OrientationHelper verticalHelper = this.verticalHelper;
        if (verticalHelper == null
                || verticalHelper.getLayoutManager() != layoutManager) {
            return this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }

        return verticalHelper;
    }

    /**
     * Scrolls so that the child nearest to the center becomes centered.
     */
    public final void snapToTargetExistingView() {
        final RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) return;

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        final View snapView;
        // Vertical is checked first. When both axes scroll, the center view is chosen along y
        // only, but the distance below still covers both axes.
        if (layoutManager.canScrollVertically()) {
            snapView = findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            snapView = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        } else {
            snapView = null;
        }

        if (snapView == null) return;

        final int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // Skips the call when the view already sits centered on both axes.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
        }
    }

    @Override
    public boolean onFling(final int velocityX, final int velocityY) {
        return false;
    }
}
