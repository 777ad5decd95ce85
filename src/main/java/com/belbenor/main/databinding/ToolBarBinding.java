/*
 * Holds final references to a toolbar's views (two images, title, subtitle and action texts, a
 * linear layout, a relative layout and a status bar view), plus the ToolBarViewModel a subclass
 * binds from. The constructor stores each view it is given and passes the component, root and
 * local field count to ViewDataBinding.
 */
package com.belbenor.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belbenor.main.widget.ToolBarViewModel;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

public abstract class ToolBarBinding extends ViewDataBinding {
    public final TextView actionView;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    protected ToolBarViewModel mViewModel;
    public final RelativeLayout relativeLayout;
    public final ImageView secondImageView;
    public final StatusBarHeightView statusBarHeightView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Parameter names differ from field names: statusbar, title, subtitle and action are stored as
     * statusBarHeightView, titleView, subtitleView and actionView.
     */
    protected ToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ImageView secondImageView, LinearLayout linearLayout, RelativeLayout relativeLayout, StatusBarHeightView statusbar, TextView title, TextView subtitle, TextView action) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.statusBarHeightView = statusbar;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.actionView = action;
    }
    public abstract void setViewModel(ToolBarViewModel toolBarViewModel);

}
