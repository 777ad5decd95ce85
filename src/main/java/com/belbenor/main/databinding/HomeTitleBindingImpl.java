/*
 * Binds the home title layout to a HomeTitleViewModel, of which only titleClickCommand is used, as
 * the click command of an inner LinearLayout. Setting the model or invalidating marks dirtyFlags
 * and requests a rebind; executeBindings then takes and clears the flags and reattaches the
 * command. No observable fields are watched, so only a new model or a full invalidation changes
 * the view.
 */
package com.belbenor.main.databinding;

import android.view.View;

import com.belbenor.main.widget.HomeTitleViewModel;

public class HomeTitleBindingImpl extends HomeTitleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 of the 5-slot binding array are placed by view id; slots 0 and 1 are the
        // two layouts whose tags the constructor clears.
        sViewsWithIds.put(com.belbenor.main.ViewIds.statusBarView, 2);
        sViewsWithIds.put(com.belbenor.main.ViewIds.homeTitleLayout, 3);
        sViewsWithIds.put(com.belbenor.main.ViewIds.homeTitleImage, 4);
    }
    /**
     * Slot 1 of the array, kept here because the base class has no field for it; it receives the
     * title click command.
     */
    private final android.widget.LinearLayout mboundView1;

    public HomeTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is registered with updateRegistration and the model
        // is read directly.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (me.goldze.mvvmhabit.widget.StatusBarHeightView) bindings[2]
            );
        this.linearLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, which the single mask 0x3 in executeBindings
                // includes.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change is ignored and none requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void setViewModel(HomeTitleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The variable id is homeTitleModel, the same id setVariable accepts.
        notifyPropertyChanged(com.belbenor.main.BR.homeTitleModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.belbenor.main.BR.homeTitleModel == variableId) {
            setViewModel((HomeTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand modelTitleClickCommand = null;

        // Example: setViewModel(null) sets 0x1, which passes 0x3, leaves the command null, and the
        // inner layout then receives a null command.
        if ((dirtyFlags & 0x3L) != 0) {

                if (mViewModel != null) {
                    // read viewModel.titleClickCommand
                    modelTitleClickCommand = mViewModel.titleClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, modelTitleClickCommand, false);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
