package com.belbenor.more;

import com.belbenor.main.R;

/**
 * Page transition animations of the more module.
 */
public final class TransitionAnims {
    public static final int enterAnim = R.anim.page_enter;
    public static final int exitAnim = R.anim.page_exit;
}
