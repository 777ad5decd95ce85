/*
 * Binds an edit bar layout to an EditBarViewModel. The public constructor locates the views. After
 * that, each model assignment or observed field change records a bit in dirtyFlags and requests a
 * rebind. executeBindings later reads and clears those bits and updates only the views they cover.
 * Two ObservableField<Boolean> values are watched: container visibility under local id 0 and
 * subtitle visibility under local id 1. Together they decide whether the container, title,
 * subtitle and upload views are shown, while the model's four click commands are reattached only
 * when the model is replaced or everything is invalidated.
 */
package com.belbenor.main.databinding;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.belbenor.main.widget.EditBarViewModel;

public class EditBarBindingImpl extends EditBarBinding {

    /**
     * No layouts are included, so mapBindings has no nested bindings to create.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the status bar and edit bar layout ids to slots 5 and 6 of the binding array, so
     * mapBindings can place those two views by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belbenor.main.ViewIds.statusBarView, 5);
        sViewsWithIds.put(com.belbenor.main.ViewIds.editBarLayout, 6);
    }

    public EditBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns a 7-element array, indexes 0 to 6, whose entries
        // the private constructor casts to the view types the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EditBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two listener slots in the base class, matching local field ids 0 and 1
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (me.goldze.mvvmhabit.widget.StatusBarHeightView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings has already used these views' tags to place them in the array, so the tags
        // are reset to null.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.upload.setTag(null);
        setRootTag(root);
        // Forces a first full bind; without it the views would keep their layout defaults until
        // the model or a field changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings (0xc, 0xd and 0xe), so this one
                // bit reruns all three update groups.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and listeners use, so a bit set on another thread
        // is seen here.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelSubtitleVisible(ObservableField<Boolean> modelSubtitleVisible, int fieldId) {
        // Only a notification carrying the whole-object id BR._all marks subtitle bit 0x2;
        // returning true tells the base class that a rebind is needed.
        if (fieldId == com.belbenor.main.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Container visibility marks bit 0x1, which only the 0xd group in executeBindings reads.
     */
    private boolean onChangeModelContainerVisible(ObservableField<Boolean> modelContainerVisible, int fieldId) {
        if (fieldId == com.belbenor.main.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the updateRegistration calls in executeBindings: 0 is the container
        // field and 1 the subtitle field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelContainerVisible((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelSubtitleVisible((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }


    @Override
    public void setEditBarModel(EditBarViewModel editBarModel) {
        // Bit 0x4 is in masks 0xc, 0xd and 0xe, so a new model rebinds the commands, re-registers
        // both observed fields and recomputes every visibility.
        this.editBarModel = editBarModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.belbenor.main.BR.editBarModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than editBarModel so the caller knows the variable was
        // not taken; a value of another type fails the cast.
        boolean variableSet = true;
        if (com.belbenor.main.BR.editBarModel == variableId) {
            setEditBarModel((EditBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the model once, so the whole pass works on one model even if setEditBarModel runs
        // meanwhile.
        EditBarViewModel model = editBarModel;
        int modelContainerVisibleViewVISIBLEViewGONE = 0;
        int modelSubtitleVisibleViewGONEViewVISIBLE = 0;
        int modelSubtitleVisibleViewVISIBLEViewGONE = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand modelIconClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand modelTitleClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand modelSubtitleClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand modelHintClickCommand = null;

        // 0xf covers the four input bits: container field, subtitle field, model and full
        // invalidation.
        if ((dirtyFlags & 0xfL) != 0) {

            // The commands are plain model fields, not observables, so they are reread only for a
            // new model (0x4) or full invalidation (0x8); with a null model they stay null and the
            // views get null commands.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (model != null) {
                        // read model.iconClickCommand
                        modelIconClickCommand = model.iconClickCommand;
                        // read model.subtitleClickCommand
                        modelSubtitleClickCommand = model.subtitleClickCommand;
                        // read model.titleClickCommand
                        modelTitleClickCommand = model.titleClickCommand;
                        // read model.hintClickCommand
                        modelHintClickCommand = model.hintClickCommand;
                    }
            }
            // Runs for a container field change (0x1), a new model or a full invalidation; the
            // value is unboxed with null treated as false, so a missing model or field leaves the
            // container GONE.
            if ((dirtyFlags & 0xdL) != 0) {
                    ObservableField<Boolean> modelContainerVisible = null;

                    if (model != null) {
                        // read model.getContainerVisible()
                        modelContainerVisible = model.getContainerVisible();
                    }
                    // Ties local id 0 to the current field so its later changes reach
                    // onChangeModelContainerVisible; passing null drops the listener from a
                    // previous model's field.
                    updateRegistration(0, modelContainerVisible);


                    // read model.getContainerVisible().get()
                    boolean modelContainerVisibleGet = ViewDataBinding.safeUnbox(modelContainerVisible != null ? modelContainerVisible.get() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelContainerVisibleGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read model.getContainerVisible().get() ? View.VISIBLE : View.GONE
                    modelContainerVisibleViewVISIBLEViewGONE = modelContainerVisibleGet ? View.VISIBLE : View.GONE;
            }
            // One boolean drives three views: true hides the title and shows subtitle and upload,
            // while false or null does the reverse, so title and subtitle are never visible
            // together.
            if ((dirtyFlags & 0xeL) != 0) {
                    ObservableField<Boolean> modelSubtitleVisible = null;

                    if (model != null) {
                        // read model.getSubtitleVisible()
                        modelSubtitleVisible = model.getSubtitleVisible();
                    }
                    // Local id 1 routes later changes of this field to
                    // onChangeModelSubtitleVisible.
                    updateRegistration(1, modelSubtitleVisible);


                    // read model.getSubtitleVisible().get()
                    boolean modelSubtitleVisibleGet = ViewDataBinding.safeUnbox(modelSubtitleVisible != null ? modelSubtitleVisible.get() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(modelSubtitleVisibleGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read model.getSubtitleVisible().get() ? View.GONE : View.VISIBLE
                    modelSubtitleVisibleViewGONEViewVISIBLE = modelSubtitleVisibleGet ? View.GONE : View.VISIBLE;
                    // read model.getSubtitleVisible().get() ? View.VISIBLE : View.GONE
                    modelSubtitleVisibleViewVISIBLEViewGONE = modelSubtitleVisibleGet ? View.VISIBLE : View.GONE;
            }
        }
        // Example: a change only to the subtitle field sets 0x2, which passes 0xe but neither 0xc
        // nor 0xd, so only the subtitle block below runs and the listeners and container are left
        // alone.
        if ((dirtyFlags & 0xcL) != 0) {

            // Commands pair by position: icon, title and subtitle get their namesakes, and
            // hintClickCommand goes to the upload view.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.icon, modelIconClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.title, modelTitleClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.subtitle, modelSubtitleClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.upload, modelHintClickCommand, false);
        }
        // The container depends only on the 0xd bits, so subtitle changes never touch it.
        if ((dirtyFlags & 0xdL) != 0) {

            this.container.setVisibility(modelContainerVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The title takes the inverted value, while subtitle and upload share the direct one.
            this.title.setVisibility(modelSubtitleVisibleViewGONEViewVISIBLE);
            this.subtitle.setVisibility(modelSubtitleVisibleViewVISIBLEViewGONE);
            this.upload.setVisibility(modelSubtitleVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editBarModel.getContainerVisible()
        flag 1 (0x2L): editBarModel.getSubtitleVisible()
        flag 2 (0x4L): editBarModel
        flag 3 (0x8L): null
        flag 4 (0x10L): editBarModel.getContainerVisible().get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): editBarModel.getContainerVisible().get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): editBarModel.getSubtitleVisible().get() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): editBarModel.getSubtitleVisible().get() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): editBarModel.getSubtitleVisible().get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): editBarModel.getSubtitleVisible().get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
