/*
 * Extends the toolbar binding with one alias: all views go up to ToolBarBinding unchanged, and
 * rightText then refers to the same TextView passed as action.
 */
package com.belbenor.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

/**
 * The binding of main_view_toolbar as the layouts that include it name it: the toolbar binding,
 * whose action text the pages call rightText.
 */
public abstract class MainViewToolbarBinding extends ToolBarBinding {
    public final TextView rightText;

    protected MainViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ImageView secondImageView, LinearLayout linearLayout, RelativeLayout relativeLayout, StatusBarHeightView statusbar, TextView title, TextView subtitle, TextView action) {
        super(_bindingComponent, _root, _localFieldCount, imageView, secondImageView, linearLayout, relativeLayout, statusbar, title, subtitle, action);
        // Set only after the superclass constructor returns, so code running inside that
        // constructor sees rightText as null.
        this.rightText = action;
    }
}
