/*
 * Declares the view handles and view-model slot for a bottom editing panel. The panel has fifteen
 * tool icons, two text labels, three tool groups and a list. Subclasses pass in the views already
 * found in the inflated layout, store them here once, and apply a view model through setViewModel.
 */
package com.belbenor.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbenor.main.widget.BottomEditViewModel;

public abstract class BottomEditBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setViewModel. It is protected so the subclass's binding pass can read
     * it.
     */
    protected BottomEditViewModel mViewModel;
    public final ImageView ivTool1;
    public final ImageView ivTool10;
    public final ImageView ivTool11;
    public final ImageView ivTool12;
    public final ImageView ivTool13;
    public final ImageView ivTool14;
    public final ImageView ivTool15;
    public final ImageView ivTool2;
    public final ImageView ivTool3;
    public final ImageView ivTool4;
    public final ImageView ivTool5;
    public final ImageView ivTool6;
    public final ImageView ivTool7;
    public final ImageView ivTool8;
    public final ImageView ivTool9;
    public final LinearLayout layoutTool1;
    public final LinearLayout layoutTool2;
    public final LinearLayout layoutTool3;
    public final RecyclerView recyclerView;
    public final TextView tvLabel1;
    public final TextView tvLabel2;

    /**
     * Parameters arrive with tools in numeric order 1 to 15, then the three group layouts, the
     * list and the two labels. Each is stored in the field of the same name, so the order of the
     * field declarations above does not matter.
     */
    protected BottomEditBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivTool1, ImageView ivTool2, ImageView ivTool3, ImageView ivTool4, ImageView ivTool5, ImageView ivTool6, ImageView ivTool7, ImageView ivTool8, ImageView ivTool9, ImageView ivTool10, ImageView ivTool11, ImageView ivTool12, ImageView ivTool13, ImageView ivTool14, ImageView ivTool15, LinearLayout layoutTool1, LinearLayout layoutTool2, LinearLayout layoutTool3, RecyclerView recyclerView, TextView tvLabel1, TextView tvLabel2) {
        super(bindingComponent, root, localFieldCount);
        this.ivTool1 = ivTool1;
        this.ivTool2 = ivTool2;
        this.ivTool3 = ivTool3;
        this.ivTool4 = ivTool4;
        this.ivTool5 = ivTool5;
        this.ivTool6 = ivTool6;
        this.ivTool7 = ivTool7;
        this.ivTool8 = ivTool8;
        this.ivTool9 = ivTool9;
        this.ivTool10 = ivTool10;
        this.ivTool11 = ivTool11;
        this.ivTool12 = ivTool12;
        this.ivTool13 = ivTool13;
        this.ivTool14 = ivTool14;
        this.ivTool15 = ivTool15;
        this.layoutTool1 = layoutTool1;
        this.layoutTool2 = layoutTool2;
        this.layoutTool3 = layoutTool3;
        this.recyclerView = recyclerView;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
    }

    /**
     * Abstract so the concrete binding decides how a new model marks the views for rebinding.
     */
    public abstract void setViewModel(BottomEditViewModel bottomEditViewModel);
}
