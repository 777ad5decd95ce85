/*
 * Extends the bottom edit binding with two extra names for its label views: the constructor passes
 * every view up to BottomEditBinding and then points firstTab at tvLabel1 and secondTab at
 * tvLabel2.
 */
package com.belbenor.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of main_view_bottomedit as the matting layout names it: the bottom edit binding,
 * whose two tab labels the page calls firstTab and secondTab.
 */
public abstract class MainViewBottomeditBinding extends BottomEditBinding {
    public final TextView firstTab;
    public final TextView secondTab;

    protected MainViewBottomeditBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivTool1, ImageView ivTool2, ImageView ivTool3, ImageView ivTool4, ImageView ivTool5, ImageView ivTool6, ImageView ivTool7, ImageView ivTool8, ImageView ivTool9, ImageView ivTool10, ImageView ivTool11, ImageView ivTool12, ImageView ivTool13, ImageView ivTool14, ImageView ivTool15, LinearLayout layoutTool1, LinearLayout layoutTool2, LinearLayout layoutTool3, RecyclerView recyclerView, TextView tvLabel1, TextView tvLabel2) {
        super(bindingComponent, root, localFieldCount, ivTool1, ivTool2, ivTool3, ivTool4, ivTool5, ivTool6, ivTool7, ivTool8, ivTool9, ivTool10, ivTool11, ivTool12, ivTool13, ivTool14, ivTool15, layoutTool1, layoutTool2, layoutTool3, recyclerView, tvLabel1, tvLabel2);
        // The aliases are the same TextView objects, so a change made through either name shows on
        // both. Because they are assigned after super returns, they are still null during the
        // superclass constructor.
        this.firstTab = tvLabel1;
        this.secondTab = tvLabel2;
    }
}
