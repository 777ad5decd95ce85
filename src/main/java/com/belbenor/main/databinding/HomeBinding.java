/*
 * Declares the views and view-model slots of a home screen: three image views, a container, a
 * title text, and a nested binding for an included title bar. Subclasses supply the views already
 * found and decide how the title view model reaches the nested binding.
 */
package com.belbenor.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belbenor.main.page.main.MainViewModel;
import com.belbenor.main.widget.HomeTitleViewModel;

public abstract class HomeBinding extends ViewDataBinding {
    protected MainViewModel mainViewModel;
    protected HomeTitleViewModel homeTitleViewModel;
    public final ImageView ivHome1;
    public final ImageView ivHome2;
    public final ImageView ivHome3;
    public final RelativeLayout layoutRoot;
    /**
     * The included title bar has its own binding. The parent hands it the title view model and
     * runs it alongside its own bindings.
     */
    public final HomeTitleBinding titleInclude;
    public final TextView tvTitle;

    protected HomeBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivHome1, ImageView ivHome2, ImageView ivHome3, RelativeLayout layoutRoot, HomeTitleBinding titleInclude, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivHome1 = ivHome1;
        this.ivHome2 = ivHome2;
        this.ivHome3 = ivHome3;
        this.layoutRoot = layoutRoot;
        this.titleInclude = titleInclude;
        this.tvTitle = tvTitle;
    }

    /**
     * The implementation stores the model and passes it on to titleInclude at the next binding
     * pass.
     */
    public abstract void setHomeTitleViewModel(HomeTitleViewModel homeTitleViewModel);
}
