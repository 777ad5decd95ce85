/*
 * Holds final references to the home title layout's image, linear layout, relative layout and
 * status bar view, handed in by a subclass constructor, plus the HomeTitleViewModel a subclass
 * binds from.
 */
package com.belbenor.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.belbenor.main.widget.HomeTitleViewModel;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

public abstract class HomeTitleBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    protected HomeTitleViewModel mViewModel;
    public final RelativeLayout relativeLayout;
    public final StatusBarHeightView statusBarHeightView;

    /**
     * The local field count goes unchanged to ViewDataBinding, and the statusbar argument is
     * stored as statusBarHeightView.
     */
    protected HomeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LinearLayout linearLayout, RelativeLayout relativeLayout, StatusBarHeightView statusbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.statusBarHeightView = statusbar;
    }
    public abstract void setViewModel(HomeTitleViewModel homeTitleViewModel);

}
