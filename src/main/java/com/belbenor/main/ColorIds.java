/*
 * Colour resource ids, resolved to colours through a Context.
 */
package com.belbenor.main;

/**
 * Colours of the main module.
 */
public final class ColorIds {
    public static final int LINK_COLOR = R.color.link_color;
    public static final int rightTextColor = R.color.right_text_color;
}
