/*
 * Data-binding class for the more module's toolbar layout. Changes are recorded as bits in
 * dirtyFlags: a field change through onFieldChange, a new model through setToolBarViewModel, and
 * all of them through invalidateAll. A rebind is then requested. executeBindings takes the bits
 * under the lock and reruns only the blocks whose masks they hit. Each block re-registers its
 * observable field, so later changes to that field come back through onFieldChange.
 */
package com.belbenor.more.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belbenor.more.BindingVariables;
import com.belbenor.more.widget.ToolBarViewModel;

/**
 * Binds the toolbar: the back button's visibility and click command, the title, and the
 * background drawable of the whole toolbar (status bar area included).
 */
public class ToolbarBindingImpl extends AbstractToolbarBinding {

    /**
     * The outer layout, whose background paints the toolbar and the status bar area together.
     */
    @NonNull
    private final LinearLayout rootLayout;

    // 0x1: backVisible, 0x2: title, 0x4: toolbarBackground, 0x8: toolBarViewModel, 0x10: everything
    private long dirtyFlags = -1L;

    /**
     * mapBindings finds the four views by slot, and the private constructor casts each slot.
     */
    public ToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: 0 root, 1 bar, 2 back button, 3 title.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Three local fields, matching the three updateRegistration slots used in executeBindings.
        super(bindingComponent, root, 3
            , ((RelativeLayout) bindings[1])
            , ((ImageView) bindings[2])
            , ((TextView) bindings[3])
        );
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Clears the view tags once the views are mapped, so they hold nothing left over from the
        // layout.
        this.rootLayout.setTag(null);
        this.toolBar.setTag(null);
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind; without it the views would keep the layout's defaults
        // until a field changed.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a bind is still owed.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x10 already matches every mask in executeBindings.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 backVisible, 1 title, 2 background.
        if (fieldId != BindingVariables.ALL || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Slot n sets bit 1 << n: a title change in slot 1 sets 0x2, which reruns only the
            // title block.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object data) {
        if (BindingVariables.toolBarViewModelId == variableId) {
            setToolBarViewModel((ToolBarViewModel) data);
            return true;
        }
        return false;
    }

    @Override
    public void setToolBarViewModel(@Nullable ToolBarViewModel toolBarViewModel) {
        this.toolBarViewModel = toolBarViewModel;
        synchronized (this) {
            // 0x8 is part of every block's mask, so a new model reruns all four blocks.
            dirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that the variable changed before the rebind runs.
        notifyPropertyChanged(BindingVariables.toolBarViewModelId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Take and clear under the lock, so a change that arrives during this bind sets fresh
            // bits for the next pass.
            this.dirtyFlags = 0;
        }
        ToolBarViewModel vm = this.toolBarViewModel;
        ObservableField<Boolean> backVisible = null;
        ObservableField<String> title = null;
        ObservableField<Integer> background = null;

        // Each mask is one field bit plus toolBarViewModel 0x8 and everything 0x10.
        if ((dirtyFlags & 0x19L) != 0) {
            if (vm != null) {
                backVisible = vm.getBackVisible();
            }
            // Moves observation of slot 0 to the current field; with a null model nothing is
            // observed in that slot.
            updateRegistration(0, backVisible);
            // A missing value hides the back button.
            this.backButton.setVisibility(safeUnbox(backVisible == null ? null : backVisible.get()) ? View.VISIBLE : View.GONE);
        }
        // The click command doesn't depend on any observable field, so only a new model or a full
        // bind resets it.
        if ((dirtyFlags & 0x18L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backButton, vm == null ? null : vm.backClickCommand, false);
        }
        // 0x1a is title 0x2 plus 0x8 and 0x10.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (vm != null) {
                title = vm.getTitle();
            }
            updateRegistration(1, title);
            // A null model or null value passes null as the title text.
            TextViewBindingAdapter.setText(this.titleText, title == null ? null : title.get());
        }
        // 0x1c is background 0x4 plus 0x8 and 0x10.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (vm != null) {
                background = vm.toolbarBackground;
            }
            updateRegistration(2, background);
            // 0 (no model or no value) clears the background.
            this.rootLayout.setBackgroundResource(safeUnbox(background == null ? null : background.get()));
        }
    }
}
