package com.belbenor.main;

/**
 * The page transition animations passed to ARouter's withTransition.
 */
public final class ThemeAttrIds {
    public static final int THEME_ATTR_FIRST = R.anim.page_enter;
    public static final int THEME_ATTR_SECOND = R.anim.page_exit;
}
