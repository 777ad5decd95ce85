package com.belbenor.main;

/**
 * The matting page's toolbar button image.
 */
public final class ResourceIds {
    public static final int toolbar_right = R.drawable.toolbar_right;
}
