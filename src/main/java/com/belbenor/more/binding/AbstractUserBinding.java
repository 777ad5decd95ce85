/*
 * Base type for the user screen binding. It exposes the rows, labels, images and included toolbar
 * binding as public final fields. It also holds the toolbar and user view models, which
 * UserBindingImpl fills in and binds. The constructor stores each argument in the field of the
 * same name, and the subclass decides which slot of its mapped array goes to each parameter.
 */
package com.belbenor.more.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belbenor.baselib.widget.CircleImageView;
import com.belbenor.more.page.user.UserViewModel;
import com.belbenor.more.widget.ToolBarViewModel;

public abstract class AbstractUserBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView leadingImage;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label3;
    @NonNull
    public final CircleImageView avatarOverlay;
    @NonNull
    public final ImageView trailingImage;
    @NonNull
    public final TextView label2;
    @NonNull
    public final RelativeLayout rowLayout5;
    @NonNull
    public final RelativeLayout rowLayout4;
    @NonNull
    public final TextView label4;
    @NonNull
    public final RelativeLayout rowLayout1;
    @NonNull
    public final RelativeLayout rowLayout2;
    @NonNull
    public final RelativeLayout rowLayout3;
    /**
     * Binding of the included more_view_toolbar layout, not a plain view; the subclass forwards
     * the toolbar view model into it.
     */
    @NonNull
    public final AbstractToolbarBinding toolbarBinding;
    protected ToolBarViewModel toolBarViewModel;
    protected UserViewModel userViewModel;

    /**
     * The subclass's super call fixes the parameter order, which differs from the field order. Two
     * same-typed arguments in swapped places would compile and bind the wrong view.
     */
    protected AbstractUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leadingImage, ImageView trailingImage, CircleImageView avatarImage,
        CircleImageView avatarOverlay, RelativeLayout rowLayout1, RelativeLayout rowLayout2,
        RelativeLayout rowLayout3, RelativeLayout rowLayout4, RelativeLayout rowLayout5,
        AbstractToolbarBinding toolbarBinding, TextView label1, TextView label2, TextView label3,
        TextView label4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.leadingImage = leadingImage;
        this.label1 = label1;
        this.label3 = label3;
        this.avatarOverlay = avatarOverlay;
        this.trailingImage = trailingImage;
        this.label2 = label2;
        this.rowLayout5 = rowLayout5;
        this.rowLayout4 = rowLayout4;
        this.label4 = label4;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setToolBarViewModel(@Nullable ToolBarViewModel toolBarViewModel);
}
