/*
 * Copies of drawable resource ids under the names other code uses; a field's name need not match
 * its file name.
 */
package com.belbenor.main;

/**
 * Drawables of the main module.
 */
public final class DrawableIds {
    public static final int toolbar_right = R.drawable.toolbar_right;
    /**
     * defaultBg1 to defaultBg8 are default_bg_1 to default_bg_8, in the same order.
     */
    public static final int defaultBg1 = R.drawable.default_bg_1;
    public static final int defaultBg2 = R.drawable.default_bg_2;
    public static final int defaultBg3 = R.drawable.default_bg_3;
    public static final int defaultBg4 = R.drawable.default_bg_4;
    public static final int defaultBg5 = R.drawable.default_bg_5;
    public static final int defaultBg6 = R.drawable.default_bg_6;
    public static final int defaultBg7 = R.drawable.default_bg_7;
    public static final int defaultBg8 = R.drawable.default_bg_8;
    public static final int home_base = R.drawable.home_base;
    public static final int home_fade = R.drawable.home_fade;
    public static final int home_figure = R.drawable.home_figure;
    public static final int home_gif = R.drawable.home_gif;
    /**
     * rightTextBackground is right_text_background and toolbarBack is toolbar_back; the rest keep
     * their resource names.
     */
    public static final int rightTextBackground = R.drawable.right_text_background;
    public static final int splash = R.drawable.splash;
    public static final int toolbarBack = R.drawable.toolbar_back;
}
