// Stand-in for FlycoDialog's ZoomInExit: the view shrinks and fades out.
package com.flyco.animation.ZoomExit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomInExit extends BaseAnimatorSet {
    public ZoomInExit() {
        duration = 300;
    }

    @Override
    protected void setAnimation(AnimatorSet set, View view) {
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.3f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.3f));
    }
}
