/*
 * Animates its own height between zero and the full height of its content, so the content slides
 * open or shut. setExpanded builds a fresh ValueAnimator from the current fraction toward 0 or 1,
 * and each frame goes through setExpansion. setExpansion is the single place where the fraction,
 * the state and the visibility change, and where the layout pass and the listener are triggered.
 * onMeasure then scales the content's measured height by that fraction.
 */
package com.belbenor.main.view.expandable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that opens and closes its content by animating its height; collapsed at first.
 */
public class ExpandableLayout extends FrameLayout {
    /**
     * The four states in order; isExpanded counts both EXPANDING and EXPANDED as open, so the
     * state during a move already tells which way it is heading.
     */
    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    /**
     * Length of each open or close animation in milliseconds, whatever distance is left to cover.
     */
    private static final int DURATION = 300;

    /**
     * 0 closed, 1 fully open; the measured height is the content's height times this.
     */
    private float expansion = 0f;
    private int state = COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden to match the COLLAPSED state and zero fraction set above.
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void setExpanded(boolean expand) {
        // A repeated call is a no-op: expand() while EXPANDING or EXPANDED returns here, so the
        // running animation is not restarted.
        if (expand == isExpanded()) {
            return;
        }
        if (animator != null) {
            // Cancelling makes the old animator report cancel and then end; its own canceled flag
            // stops that end from snapping the fraction to the old target.
            animator.cancel();
        }
        final int movingState = expand ? EXPANDING : COLLAPSING;
        // Starts from the current fraction, so reversing halfway (say at 0.4) animates 0.4 down to
        // 0 in the full duration rather than jumping.
        animator = ValueAnimator.ofFloat(expansion, expand ? 1f : 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setExpansion((float) animation.getAnimatedValue(), movingState);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // One flag per animator's listener, so cancelling one animation never affects the end
            // of the next.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    // Forces the exact end value so the state always settles on EXPANDED or
                    // COLLAPSED, even if the last frame's value differed.
                    setExpansion(movingState == EXPANDING ? 1f : 0f, movingState);
                }
            }
        });
        // the moving state holds from the start, so a second tap turns the menu back at once
        setExpansion(expansion, movingState);
        animator.start();
    }

    private void setExpansion(float fraction, int movingState) {
        // Only 0 while collapsing gives COLLAPSED and only 1 while expanding gives EXPANDED; 1
        // reached while COLLAPSING stays COLLAPSING.
        int newState = fraction == 0f && movingState == COLLAPSING ? COLLAPSED
                : fraction == 1f && movingState == EXPANDING ? EXPANDED : movingState;
        // Drops repeated frames so the layout and the listener only see real changes.
        if (fraction == expansion && newState == state) {
            return;
        }
        expansion = fraction;
        state = newState;
        // The view is GONE only when fully collapsed; during a collapse it stays visible until the
        // fraction reaches 0.
        setVisibility(state == COLLAPSED ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(fraction, state);
        }
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured at full size first, then the height is scaled: content 200 px at
        // fraction 0.5 gives Math.round(100.0) = 100 px.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }

    public interface OnExpansionUpdateListener {
        /**
         * The fraction open (0 to 1) and the state: 0 collapsed, 1 collapsing, 2 expanding,
         * 3 expanded.
         */
        void onExpansionUpdate(float expansionFraction, int state);
    }
}
