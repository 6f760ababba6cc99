/*
 * Snaps a list so that the child whose decorated start is nearest the list's padded start ends up
 * exactly there, along whichever axis the layout manager scrolls. findSnapView picks that child,
 * and calculateDistanceToFinalSnap returns the scroll that moves it into place.
 */
package com.belvanix.study_tips.snap;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps the item whose start is nearest to the list's start so that both line up.
 */
public class StartSnapHelper extends LinearSnapHelper {

    /**
     * Picks the horizontal helper when the manager scrolls horizontally and the vertical one
     * otherwise, building a fresh helper on each call.
     */
    private static OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollHorizontally() ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        OrientationHelper helper = helper(layoutManager);
        // A positive distance scrolls forward and a negative one scrolls back. For example, an
        // item starting at 40 with a padded start of 16 needs 24.
        int distance = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        return layoutManager.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = helper(layoutManager);
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        // Only attached children are compared, and with none the method returns null. The strict <
        // keeps the first of two equally near children. After a scroll of a third of an item
        // width, the first item is w/3 away and the second 2w/3 away, so the first one wins.
        for (int index = 0; index < layoutManager.getChildCount(); index++) {
            View child = layoutManager.getChildAt(index);
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        return nearest;
    }
}
