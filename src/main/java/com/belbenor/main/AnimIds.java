/*
 * Aliases of the page enter and exit animation resource ids.
 */
package com.belbenor.main;

/**
 * Page transition animations.
 */
public final class AnimIds {
    public static final int page_enter = R.anim.page_enter;
    public static final int page_exit = R.anim.page_exit;
}
