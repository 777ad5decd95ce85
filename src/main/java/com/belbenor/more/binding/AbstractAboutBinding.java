/*
 * Base type for the about screen binding. It exposes the two layouts found by id as public final
 * fields and holds the toolbar and about view models, which the subclass sets and reads while
 * binding.
 */
package com.belbenor.more.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belbenor.more.page.about.AboutViewModel;
import com.belbenor.more.widget.ToolBarViewModel;

public abstract class AbstractAboutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final LinearLayout footerLayout;
    protected ToolBarViewModel toolBarViewModel;
    protected AboutViewModel aboutViewModel;

    protected AbstractAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout mainLayout, LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * AboutBindingImpl implements this and forwards the value to its included toolbar binding.
     */
    public abstract void setToolBarViewModel(@Nullable ToolBarViewModel toolBarViewModel);
}
