/*
 * Binds a BottomEditViewModel to the bottom editing panel. Each tool icon and label gets the
 * model's click command, and the three tool groups are shown or hidden from two observable
 * booleans on the model. Changes are tracked in a bitmask of dirty flags guarded by the instance
 * lock. Setters and field callbacks set bits and request a rebind; executeBindings later takes and
 * clears the mask and updates only the views whose inputs changed. Bit 1 is showHistory, bit 2
 * isCurrent, bit 4 a new view model and bit 8 a full invalidation.
 */
package com.belbenor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbenor.main.BR;
import com.belbenor.main.ViewIds;
import com.belbenor.main.widget.BottomEditViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class BottomEditBindingImpl extends MainViewBottomeditBinding {
    /**
     * No included layouts, so there are no nested bindings to create or execute.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps view ids to slots in the bindings array. Only the list is found by id, at slot 20;
     * mapBindings fills the other slots from the layout's binding tags.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true before anything is bound. The
     * constructor then replaces this with the full-invalidation bit.
     */
    private long mDirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(ViewIds.recyclerView, 20);
    }

    public BottomEditBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree into an array of 21 slots, which the private
        // constructor casts into the named fields.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Called for local field 0. Only a whole-object change (BR._all) marks bit 1, and returning
     * true tells the base class a rebind is needed. A change reported under any other field id is
     * ignored.
     */
    private boolean onChangeViewModelShowHistory(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule as for showHistory, for local field 1, marking bit 2.
     */
    private boolean onChangeViewModelIsCurrent(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted. Any other id returns false, meaning the
        // variable was not handled.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((BottomEditViewModel) variable);
        return true;
    }

    @Override // com.belbenor.main.databinding.BottomEditBinding
    public void setViewModel(BottomEditViewModel bottomEditViewModel) {
        // The model is stored before bit 4 is set and the rebind is requested, so the next
        // executeBindings reads the new model.
        this.mViewModel = bottomEditViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True while any dirty bit is set. There are no included bindings to consult.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, because every mask tested in executeBindings includes it. All
            // commands and visibilities are therefore recomputed and applied.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots given to updateRegistration: 0 for showHistory and 1 for
        // isCurrent. Other ids report no change.
        if (localFieldId == 0) {
            return onChangeViewModelShowHistory((ObservableField) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelIsCurrent((ObservableField) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The mask is copied and cleared under the lock. Changes that arrive while the views
            // are being updated set fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        BottomEditViewModel viewModel = this.mViewModel;
        BindingCommand tool6Command;
        BindingCommand tool8Command;
        BindingCommand tool3Command;
        BindingCommand tool2Command;
        int layoutTool3Visibility;
        BindingCommand tool12Command;
        BindingCommand label1Command;
        BindingCommand label2Command;
        BindingCommand tool4Command;
        BindingCommand tool15Command;
        BindingCommand tool10Command;
        BindingCommand tool5Command;
        BindingCommand tool9Command;
        BindingCommand tool13Command;
        int layoutTool1Visibility;
        BindingCommand tool14Command;
        BindingCommand tool11Command;
        int layoutTool2Visibility;
        BindingCommand tool1Command;
        BindingCommand tool7Command;
        // 0xf covers all four input bits. If none is set, every value falls to a default and all
        // view updates below are skipped.
        if ((dirtyFlags & 0xfL) != 0L) {
            // Commands are re-read only when the model was replaced or everything was invalidated
            // (0xc = 4 | 8). For example, after setViewModel the mask is 4, and 4 & 0xc picks up
            // all seventeen commands. A null model leaves them all null.
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                label1Command = viewModel.label1ClickCommand;
                tool2Command = viewModel.tool2ClickCommand;
                tool15Command = viewModel.tool15ClickCommand;
                tool6Command = viewModel.tool6ClickCommand;
                tool4Command = viewModel.tool4ClickCommand;
                tool8Command = viewModel.tool8ClickCommand;
                label2Command = viewModel.label2ClickCommand;
                tool10Command = viewModel.tool10ClickCommand;
                tool14Command = viewModel.tool14ClickCommand;
                tool12Command = viewModel.tool12ClickCommand;
                tool3Command = viewModel.tool3ClickCommand;
                tool1Command = viewModel.tool1ClickCommand;
                tool7Command = viewModel.tool7ClickCommand;
                tool5Command = viewModel.tool5ClickCommand;
                tool9Command = viewModel.tool9ClickCommand;
                tool13Command = viewModel.tool13ClickCommand;
                tool11Command = viewModel.tool11ClickCommand;
            } else {
                tool14Command = null;
                tool11Command = null;
                tool12Command = null;
                label1Command = null;
                tool2Command = null;
                tool3Command = null;
                tool1Command = null;
                tool8Command = null;
                label2Command = null;
                tool6Command = null;
                tool4Command = null;
                tool15Command = null;
                tool10Command = null;
                tool7Command = null;
                tool5Command = null;
                tool9Command = null;
                tool13Command = null;
            }
            // 0xd = 1 | 4 | 8. The history groups are recomputed when showHistory changed, the
            // model was replaced, or everything was invalidated.
            long showHistoryDirtyFlags = dirtyFlags & 0xdL;
            if (showHistoryDirtyFlags != 0L) {
                ObservableField<Boolean> showHistory;
                if (viewModel != null) {
                    showHistory = viewModel.getShowHistory();
                } else {
                    showHistory = null;
                }
                // Moves the slot-0 observer onto the current field, so later changes to it arrive
                // through onFieldChange. Passing null drops the old registration when there is no
                // model.
                updateRegistration(0, showHistory);
                // safeUnbox turns a missing model, field or value into false. With no model, group
                // 2 is INVISIBLE and group 3 VISIBLE.
                boolean showHistoryValue = ViewDataBinding.safeUnbox(showHistory != null ? showHistory.get() : null);
                if (showHistoryDirtyFlags != 0L) {
                    long flags;
                    long extraFlags;
                    if (showHistoryValue) {
                        flags = dirtyFlags | 0x20L;
                        extraFlags = 128L;
                    } else {
                        flags = dirtyFlags | 0x10L;
                        extraFlags = 64L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                if (showHistoryValue) {
                    // History shown: group 3 goes INVISIBLE and group 2 VISIBLE; hidden
                    // swaps them. INVISIBLE keeps the layout space reserved.
                    layoutTool3Visibility = View.INVISIBLE;
                } else {
                    layoutTool3Visibility = View.VISIBLE;
                }
                if (showHistoryValue) {
                    layoutTool2Visibility = View.VISIBLE;
                } else {
                    layoutTool2Visibility = View.INVISIBLE;
                }
            } else {
                // Only reached when the 0xd mask is clear, and the update below tests the same
                // mask, so these values are never applied.
                layoutTool2Visibility = View.VISIBLE;
                layoutTool3Visibility = View.VISIBLE;
            }
            // 0xe = 2 | 4 | 8 selects recomputing group 1 from isCurrent; a false or missing value
            // makes it INVISIBLE. For example, when only isCurrent changed the mask is 2: 2 & 0xc
            // and 2 & 0xd are zero, so only layoutTool1 is touched.
            long isCurrentDirtyFlags = dirtyFlags & 0xeL;
            if (isCurrentDirtyFlags != 0L) {
                ObservableField<Boolean> isCurrent;
                if (viewModel != null) {
                    isCurrent = viewModel.getIsCurrent();
                } else {
                    isCurrent = null;
                }
                // Slot 1 registration follows the same rule as slot 0 above.
                updateRegistration(1, isCurrent);
                boolean isCurrentValue = ViewDataBinding.safeUnbox(isCurrent != null ? isCurrent.get() : null);
                if (isCurrentDirtyFlags != 0L) {
                    dirtyFlags |= isCurrentValue ? 512L : 256L;
                }
                layoutTool1Visibility = isCurrentValue ? View.VISIBLE : View.INVISIBLE;
            } else {
                layoutTool1Visibility = View.VISIBLE;
            }
        } else {
            // Nothing is dirty here. These defaults only give every variable a value, and no view
            // is updated.
            tool12Command = null;
            tool11Command = null;
            tool13Command = null;
            tool4Command = null;
            tool5Command = null;
            tool2Command = null;
            tool3Command = null;
            tool7Command = null;
            tool8Command = null;
            tool9Command = null;
            tool6Command = null;
            tool1Command = null;
            tool10Command = null;
            layoutTool3Visibility = View.VISIBLE;
            layoutTool2Visibility = View.VISIBLE;
            layoutTool1Visibility = View.VISIBLE;
            tool14Command = null;
            tool15Command = null;
            label1Command = null;
            label2Command = null;
        }
        // All seventeen click handlers are reattached together whenever bit 4 or 8 is set. A
        // change to showHistory or isCurrent alone leaves them as they are.
        if ((dirtyFlags & 0xcL) != 0L) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool1, tool1Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool2, tool2Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool3, tool3Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool4, tool4Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool5, tool5Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool6, tool6Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool7, tool7Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool8, tool8Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool9, tool9Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool10, tool10Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool11, tool11Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool12, tool12Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool13, tool13Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool14, tool14Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTool15, tool15Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvLabel1, label1Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvLabel2, label2Command, false);
        }
        // For example, if showHistory alone changed the mask is 1. This test fails, and only the
        // two history groups below are updated.
        if ((dirtyFlags & 0xeL) != 0L) {
            this.layoutTool1.setVisibility(layoutTool1Visibility);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.layoutTool2.setVisibility(layoutTool2Visibility);
            this.layoutTool3.setVisibility(layoutTool3Visibility);
        }
    }

    private BottomEditBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots follow the layout's binding order: 0 is group 1, 1 and 2 the labels, 3 group 2, 4
        // to 17 tools 1 to 14, 18 group 3, 19 tool 15, and 20 the list found by id. The 2 is the
        // number of observable local fields.
        super(bindingComponent, view, 2, (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[16], (ImageView) bindings[17], (ImageView) bindings[19], (LinearLayout) bindings[0], (LinearLayout) bindings[3], (LinearLayout) bindings[18], (RecyclerView) bindings[20], (TextView) bindings[1], (TextView) bindings[2]);
        // Clears the marker tags that mapBindings used to find the bound views. The list is not
        // tagged, because it was found by id.
        this.ivTool1.setTag(null);
        this.ivTool2.setTag(null);
        this.ivTool3.setTag(null);
        this.ivTool4.setTag(null);
        this.ivTool5.setTag(null);
        this.ivTool6.setTag(null);
        this.ivTool7.setTag(null);
        this.ivTool8.setTag(null);
        this.ivTool9.setTag(null);
        this.ivTool10.setTag(null);
        this.ivTool11.setTag(null);
        this.ivTool12.setTag(null);
        this.ivTool13.setTag(null);
        this.ivTool14.setTag(null);
        this.ivTool15.setTag(null);
        this.layoutTool1.setTag(null);
        this.layoutTool2.setTag(null);
        this.layoutTool3.setTag(null);
        this.tvLabel1.setTag(null);
        this.tvLabel2.setTag(null);
        // setRootTag lets this binding be found from its root view. invalidateAll then schedules
        // the first full bind.
        setRootTag(view);
        invalidateAll();
    }
}
