/*
 * MaxHeightRecyclerView is the attribute array for obtainStyledAttributes; the _maxHeight field is
 * maxHeight's index in the returned TypedArray.
 */
package com.belbenor.main;

/**
 * Styleables of the main module.
 */
public final class StyleableIds {
    public static final int[] MaxHeightRecyclerView = R.styleable.MaxHeightRecyclerView;
    public static final int MaxHeightRecyclerView_maxHeight = R.styleable.MaxHeightRecyclerView_maxHeight;
}
