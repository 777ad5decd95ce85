/*
 * Base type for the feedback screen binding. It exposes the title view found by id and holds the
 * toolbar and feedback view models that FeedbackBindingImpl sets and binds.
 */
package com.belbenor.more.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belbenor.more.page.feedback.FeedbackViewModel;
import com.belbenor.more.widget.ToolBarViewModel;

public abstract class AbstractFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    protected ToolBarViewModel toolBarViewModel;
    protected FeedbackViewModel feedbackViewModel;

    /**
     * _localFieldCount is how many observable slots the subclass registers; FeedbackBindingImpl
     * passes 2.
     */
    protected AbstractFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setToolBarViewModel(@Nullable ToolBarViewModel toolBarViewModel);
}
