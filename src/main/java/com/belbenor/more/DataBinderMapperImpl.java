/*
 * Turns a layout id into the binding object for an inflated view. A static table maps each known
 * layout id to a small index. getDataBinder checks the view's tag against the tag expected for
 * that layout and builds the matching binding class over the view. Layout ids missing from the
 * table yield null. collectDependencies lists three further mappers alongside this one.
 */
package com.belbenor.more;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbenor.more.binding.AboutBindingImpl;
import com.belbenor.more.binding.FeedbackBindingImpl;
import com.belbenor.more.binding.ToolbarBindingImpl;
import com.belbenor.more.binding.UserBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    // layout id -> index of the binding class created for it
    private static final SparseIntArray sLayoutIndexById = new SparseIntArray(4);

    static {
        // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder reads 0 as unmapped.
        sLayoutIndexById.put(IncludeLayoutIds.aboutActivity, 1);
        sLayoutIndexById.put(IncludeLayoutIds.feedbackActivity, 2);
        sLayoutIndexById.put(IncludeLayoutIds.userActivity, 3);
        sLayoutIndexById.put(IncludeLayoutIds.toolbarView, 4);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.belbenor.baselib.DataBinderMapperImpl());
        result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
        return result;
    }

    /**
     * For a mapped layout the root must carry the layout's tag with a _0 suffix. For example,
     * index 2 needs layout/more_activity_feedback_0. A missing tag throws RuntimeException and any
     * other tag throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id gives 0 here and falls through to the null return.
        int id = sLayoutIndexById.get(layoutId);
        if (id > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (id) {
                case 1: {
                    if ("layout/more_activity_about_0".equals(tag)) {
                        return new AboutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for more_activity_about is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/more_activity_feedback_0".equals(tag)) {
                        return new FeedbackBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for more_activity_feedback is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/more_activity_user_0".equals(tag)) {
                        return new UserBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for more_activity_user is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/more_view_toolbar_0".equals(tag)) {
                        return new ToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for more_view_toolbar is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Multi-root variant: a null or empty array gives null, and a mapped layout whose first view
     * has no tag throws; every other input also returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int id = sLayoutIndexById.get(layoutId);
        if (id > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
