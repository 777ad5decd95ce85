/*
 * Abstract base for the generated toolbar binding. It holds the three toolbar views as public
 * final fields that pages can reach directly, plus the toolbar view-model slot. The subclass maps
 * the views, stores the model and applies it to them.
 */
package com.belbenor.more.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belbenor.more.widget.ToolBarViewModel;

/**
 * Base binding for the module's toolbar: the bar itself, its back button and title, and the
 * toolbar view-model variable the subclass binds.
 */
public abstract class AbstractToolbarBinding extends ViewDataBinding {
    /**
     * The bar below the status bar; pages may colour it directly.
     */
    @NonNull
    public final RelativeLayout toolBar;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;
    /**
     * Stored by the subclass's setter; null is allowed and clears the bound values.
     */
    protected ToolBarViewModel toolBarViewModel;

    /**
     * The local field count is how many observable fields the subclass may register.
     */
    protected AbstractToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout toolBar, ImageView backButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    /**
     * Implementations must store the model and schedule a rebind so the views update.
     */
    public abstract void setToolBarViewModel(@Nullable ToolBarViewModel toolBarViewModel);
}
