/*
 * RecyclerView that caps its height at a maxHeight read from its XML attributes. Both constructors
 * read the attribute. onMeasure then turns the height spec into AT_MOST maxHeight whenever that
 * value is positive, so the list wraps its content up to that limit.
 */
package com.belbenor.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.belbenor.main.StyleableIds;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MaxHeightRecyclerView);
        // Defaults to 0 when unset, which disables the cap. match_parent and wrap_content come
        // back as negative constants and are ignored by the positive check.
        maxHeight = typedArray.getLayoutDimension(StyleableIds.MaxHeightRecyclerView_maxHeight, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // The parent's own height spec is replaced entirely, so the view may measure up to
            // maxHeight even where the parent offered less.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
