/*
 * Binds the about screen by mapping the inflated views into a five-slot array. It shows the view
 * model's aboutName text in titleView and passes the toolbar view model to the included toolbar
 * binding. Setters and field-change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * masks match. The included toolbar binding is invalidated, checked for pending work and executed
 * together with this one.
 */
package com.belbenor.more.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belbenor.more.BindingVariables;
import com.belbenor.more.IncludeLayoutIds;
import com.belbenor.more.ViewIds;
import com.belbenor.more.page.about.AboutViewModel;
import com.belbenor.more.widget.ToolBarViewModel;

public class AboutBindingImpl extends AbstractAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @SuppressWarnings("FieldCanBeLocal")
    @NonNull
    private final AbstractToolbarBinding toolbarBinding;

    static {
        // Slot 0 is the root, and its include of more_view_toolbar lands in slot 2. The two
        // layouts found by id go to slots 3 and 4.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"more_view_toolbar"}, new int[]{2}, new int[]{IncludeLayoutIds.toolbarView});
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.footerLayout, 3);
        viewIds.put(ViewIds.mainLayout, 4);
    }

    // 0x1: aboutName, 0x2: toolBar, 0x4: aboutViewModel, 0x8: everything
    private long dirtyFlags = -1L;

    public AboutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIds));
    }

    private AboutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observable slot, for aboutName; slot 4 becomes mainLayout and slot 3 footerLayout,
        // as set in the viewIds table.
        super(bindingComponent, root, 1
            , ((LinearLayout) bindings[4])
            , ((LinearLayout) bindings[3])
        );
        this.toolbarBinding = ((AbstractToolbarBinding) bindings[2]);
        this.setContainedBinding(toolbarBinding);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.titleView = ((TextView) bindings[1]);
        this.titleView.setTag(null);
        this.setRootTag(root);
        // Field initializers have already run here, so this replaces the starting -1 with just the
        // full-rebind bit 0x8.
        this.invalidateAll();
    }

    /**
     * Reports work while any own bit is set or while the included toolbar still has pending
     * bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies in both masks of executeBindings, so the next pass redoes both the
            // title text and the toolbar.
            this.dirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is the aboutName field registered in executeBindings; other slots return false.
        switch (localFieldId) {
            case 0 : {
                return onChangeAboutName((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeAboutName(ObservableField<String> aboutName, int fieldId) {
        // Only a whole-object change marks the title dirty; any other property id returns false.
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for ids this binding does not use. The toolbar answers to toolBarViewModelKey
     * and the screen model to viewModelId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object data) {
        boolean variableSet = true;
        if (BindingVariables.toolBarViewModelKey == variableId) {
            setToolBarViewModel((ToolBarViewModel) data);
        }
        else if (BindingVariables.viewModelId == variableId) {
            setAboutViewModel((AboutViewModel) data);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToolBarViewModel(@Nullable ToolBarViewModel toolBarViewModel) {
        this.toolBarViewModel = toolBarViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.toolBarViewModelKey);
        super.requestRebind();
    }
    public void setAboutViewModel(@Nullable AboutViewModel aboutViewModel) {
        this.aboutViewModel = aboutViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModelId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolBarViewModel toolBarVar = this.toolBarViewModel;
        AboutViewModel aboutVMVar = this.aboutViewModel;

        String aboutViewModelAboutNameGet = null;

        // 0xd covers aboutName, aboutViewModel and full rebind; 0xa covers toolBar and full
        // rebind. For example, after only setAboutViewModel, 0x4 & 0xd = 4 rereads the text, while
        // 0x4 & 0xa = 0 leaves the toolbar alone.
        long aboutNameDirtyFlags = dirtyFlags & 0xdL;
        long toolBarDirtyFlags = dirtyFlags & 0xaL;
        if (aboutNameDirtyFlags != 0) {
            ObservableField<String> aboutNameField = null;
            if (aboutVMVar != null) {
                aboutNameField = aboutVMVar.aboutName;
            }
            // Moves the slot-0 listener to the current field, or drops it when there is no view
            // model, so later changes to aboutName reach onFieldChange.
            updateRegistration(0, aboutNameField);

            if (aboutNameField != null) {
                aboutViewModelAboutNameGet = aboutNameField.get();
            }
        }
        if (toolBarDirtyFlags != 0) {
            this.toolbarBinding.setToolBarViewModel(toolBarVar);
        }
        // With no view model or a null field, the title text is set to null.
        if (aboutNameDirtyFlags != 0) {
            TextViewBindingAdapter.setText(
                    this.titleView, aboutViewModelAboutNameGet
            );
        }
        // Runs the toolbar's pending bindings after this binding has handed it the toolbar model.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
}
