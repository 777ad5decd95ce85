/*
 * Scroll listener that turns RecyclerView scrolling under a SnapHelper into pager-style callbacks.
 * onScrolled finds the snap helper registered as the fling listener and calls onPositionSelected
 * when the snapped item changes. It then reports an item position, the fraction still to scroll
 * and the pixel distance through onPageScrolled. onScrollStateChanged sends a zero offset once
 * scrolling settles. Subclasses implement onPositionSelected and may override onPageScrolled.
 */
package com.belbenor.main.snap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * RecyclerView 滚动监听
 */

public abstract class SnapScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Stays NO_POSITION until a snap view is first found; until then onScrollStateChanged ignores idle
     * events.
     */
    public int currentPosition = RecyclerView.NO_POSITION;

    /**
     * Found lazily from the RecyclerView's fling listener, where a SnapHelper attached to the view
     * registers itself.
     */
    protected SnapHelper snapHelper;


    public abstract void onPositionSelected(int position);

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // An idle state means the snap has finished, so the current item is reported with zero
            // offset.
            onPageScrolled(currentPosition, 0, 0);
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (snapHelper == null) {
            RecyclerView.OnFlingListener onFlingListener = recyclerView.getOnFlingListener();
            if (onFlingListener instanceof SnapHelper) {
                snapHelper = (SnapHelper) onFlingListener;
            }
        }

        View view = null;
        int position = RecyclerView.NO_POSITION;
        if (layoutManager != null && (view = snapHelper.findSnapView(layoutManager)) != null) {
            position = layoutManager.getPosition(view);
        }

        if (position == RecyclerView.NO_POSITION) {
            return;
        }


        if (currentPosition != position) {
            currentPosition = position;
            onPositionSelected(currentPosition);
        }

        int[] distance = null;
        float ratioDistance = 0;
        int dis = 0;
        if (view != null) {
            distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
        }
        if (distance != null) {
            if (layoutManager.canScrollHorizontally()) {
                dis = distance[0];
                // Fraction of the snap view's size left to scroll. A 300-pixel-wide view 75 pixels
                // from its snap point gives 0.25.
                ratioDistance = (float) distance[0] / view.getWidth();
            } else {
                dis = distance[1];
                ratioDistance = (float) distance[1] / view.getHeight();
            }
        }

        // 吸附视图尚未到位时，改以前一项的偏移计算
        if (ratioDistance > 0) {
            // A positive distance means the snap view has not reached its snap point, so the
            // offset is reported against the item before it. With adjacent 300-pixel items and the
            // snap view 75 pixels off, the callback gets position minus one, 0.75 and 225.
            position--;
            View previousView = layoutManager.findViewByPosition(position);
            distance = new int[2];
            // If the previous item is not laid out, distance stays zero and the reported offset is
            // zero.
            if (previousView != null) {
                distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, previousView);
            }
            ratioDistance = 0;
            dis = 0;
            if (distance != null) {
                if (layoutManager.canScrollHorizontally()) {
                    dis = distance[0];
                    ratioDistance = (float) distance[0] / view.getWidth();
                } else {
                    dis = distance[1];
                    ratioDistance = (float) distance[1] / view.getHeight();
                }
            }
        }

        // Absolute values keep the reported fraction and pixel distance nonnegative whatever the
        // scroll direction.
        ratioDistance = Math.abs(ratioDistance);
        dis = Math.abs(dis);
        onPageScrolled(position, ratioDistance, dis);
    }
}
